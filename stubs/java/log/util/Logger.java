// Stand-in for the log.util logging library, which can't be had: debug lines go to android.util.Log.
package log.util;

import android.util.Log;

public final class Logger {
    private static final String TAG = "Logger";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
