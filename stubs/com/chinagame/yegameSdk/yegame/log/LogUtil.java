package com.chinagame.yegameSdk.yegame.log;

import android.util.Log;

/** Stand-in for the game-SDK aggregator that loads this plug-in (the host; not rebuilt). */
public class LogUtil {
    private static final String TAG = "yegameSdk";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
