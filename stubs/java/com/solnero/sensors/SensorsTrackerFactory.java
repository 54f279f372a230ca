package com.solnero.sensors;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the com.solnero.sensors analytics SDK, which can't be had: hands out the one
 * tracker, which logs the events it is given instead of sending them.
 */
public final class SensorsTrackerFactory {
    private static final SensorsTracker TRACKER = new SensorsTracker();

    private SensorsTrackerFactory() {
    }

    /**
     * Nothing is sent anywhere; the server address is only logged.
     */
    public static void createInstance(Context context, boolean debug, String serverUrl) {
        Log.d("SensorsTracker", "createInstance debug=" + debug + " server=" + serverUrl);
    }

    public static SensorsTracker getSensorsTracker() {
        return TRACKER;
    }
}
