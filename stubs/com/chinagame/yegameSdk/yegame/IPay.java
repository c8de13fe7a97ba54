package com.chinagame.yegameSdk.yegame;

import com.chinagame.yegameSdk.yegame.param.PayParams;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public interface IPay {
    void pay(PayParams data);

    boolean isSupportMethod(String method);
}
