/*
 * Reads single values from the private SharedPreferences file named PREFS_NAME and falls back to 0
 * or false when a key is missing.
 */
package com.sdk.inner.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads the values the SDK keeps in its SharedPreferences file.
 */
public class CommonFunctionUtils {
    /**
     * The tests write this same file by name, so a new name changes where every value is read.
     */
    public static final String PREFS_NAME = "sdk_inner";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static int getIntKeyForValue(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /**
     * This reads a stored boolean; if the key holds another type, getBoolean throws
     * ClassCastException.
     */
    public static boolean getStringKeyForBoolValue(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }
}
