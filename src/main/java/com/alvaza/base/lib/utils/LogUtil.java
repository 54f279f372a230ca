package com.alvaza.base.lib.utils;

import android.util.Log;

/**
 * Log helper of the engine base library.
 */
public final class LogUtil {

    private static final String TAG = "AlvaZa";

    private LogUtil() {
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
