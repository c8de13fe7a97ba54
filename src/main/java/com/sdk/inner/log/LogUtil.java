/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package com.sdk.inner.log;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "sdk-inner";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
