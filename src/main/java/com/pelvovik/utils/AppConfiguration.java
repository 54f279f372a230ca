package com.pelvovik.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Screen settings the editor's full-screen pages share.
 */
public class AppConfiguration {

    /**
     * Lets the page lay out over the display cutout of tall screens, so a preview keeps the
     * screen's whole aspect ratio.
     */
    public static void fixAspectRatio(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            activity.getWindow().setAttributes(params);
        }
    }
}
