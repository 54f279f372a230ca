/*
 * Adds 0.5 to dp times the display density and truncates, so 1.5 dp at density 2 gives 3 px.
 */
package com.pelvovik.itemdecoration;

import android.content.Context;

/**
 * dp to px.
 */
public class Dp2Px {

    public static int convert(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
