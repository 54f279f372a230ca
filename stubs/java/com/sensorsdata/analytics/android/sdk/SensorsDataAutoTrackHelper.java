// Stand-in for the Sensors Analytics SDK's auto-track helper (com.sensorsdata.analytics.android.sdk),
// which can't be had in this package from Maven Central: each tracked click is written to the log.
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;
import android.view.View;

public class SensorsDataAutoTrackHelper {
    private static final String TAG = "SensorsDataAutoTrack";

    public static void trackViewOnClick(View view) {
        if (view != null) {
            Log.d(TAG, "click " + view.getClass().getName() + " id=" + view.getId());
        }
    }
}
