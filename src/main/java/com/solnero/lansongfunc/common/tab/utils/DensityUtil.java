/*
 * Converts dp to pixels rounded to the nearest: 3 dp at density 1.5 gives 4.5 + 0.5, so 5.
 */
package com.solnero.lansongfunc.common.tab.utils;

import android.content.Context;

public class DensityUtil {
    public static int dipToPx(Context context, double dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5);
    }
}
