package com.alvaza.base.lib.utils;

import android.graphics.Paint;

/**
 * Text measures of a paint, in whole pixels rounded up.
 */
public final class PaintUtils {

    private PaintUtils() {
    }

    public static int getWidth(Paint paint, String text) {
        return (int) Math.ceil(paint.measureText(text));
    }

    /**
     * @return the line's height from top to bottom, then from ascent to descent
     */
    public static int[] getHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return new int[]{(int) Math.ceil(fm.bottom - fm.top), (int) Math.ceil(fm.descent - fm.ascent)};
    }
}
