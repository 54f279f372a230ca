package com.mobile.auth.log;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the one-key login SDK's event reporting: it writes each event to the log instead of
 * sending it.
 */
public final class EventTracker {

    private EventTracker() {
    }

    public static void track(Context context, String event, String value) {
        Log.i("OneKeyLogin", "event " + event + " " + value);
    }
}
