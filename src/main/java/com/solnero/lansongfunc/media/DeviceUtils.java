/*
 * Reports whether the device runs KitKat (API 19) or a later Android release.
 */
package com.solnero.lansongfunc.media;

import android.os.Build;

public class DeviceUtils {

    public static boolean isKitKatOrLater() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return true;
        }
        return false;
    }
}
