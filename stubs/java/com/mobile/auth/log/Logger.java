package com.mobile.auth.log;

import android.util.Log;

/**
 * Stand-in for the one-key login SDK's log: it writes to the Android log.
 */
public final class Logger {

    private Logger() {
    }

    public static void logError(String message) {
        Log.e("OneKeyLogin", String.valueOf(message));
    }
}
