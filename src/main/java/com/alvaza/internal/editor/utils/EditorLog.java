package com.alvaza.internal.editor.utils;

import android.util.Log;

/**
 * Log of the editor core. Debug lines ({@link #log}) go out only while the "debugLog" switch of
 * {@link EditorUtils} is on.
 */
public final class EditorLog {

    private EditorLog() {
    }

    public static void log(String tag, String msg) {
        if (EditorUtils.isEnabled("debugLog")) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void warn(String tag, String msg) {
        w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void error(String tag, String msg) {
        e(tag, msg);
    }
}
