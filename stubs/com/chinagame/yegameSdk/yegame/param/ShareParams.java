package com.chinagame.yegameSdk.yegame.param;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public class ShareParams {
}
