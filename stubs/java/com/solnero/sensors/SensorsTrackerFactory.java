package com.solnero.sensors;

/**
 * Stand-in for the com.solnero.sensors analytics SDK, which can't be had: hands out the one
 * tracker, which logs the events it is given instead of sending them.
 */
public final class SensorsTrackerFactory {
    private static final SensorsTracker TRACKER = new SensorsTracker();

    private SensorsTrackerFactory() {
    }

    public static SensorsTracker getSensorsTracker() {
        return TRACKER;
    }
}
