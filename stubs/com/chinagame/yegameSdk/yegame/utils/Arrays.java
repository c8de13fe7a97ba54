package com.chinagame.yegameSdk.yegame.utils;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public class Arrays {
    public static boolean contain(String[] array, String value) {
        return java.util.Arrays.asList(array).contains(value);
    }
}
