package com.alvaza.utils;

import android.graphics.Rect;

/**
 * Time and size helpers of the engine.
 */
public final class MiscUtils {

    private MiscUtils() {
    }

    /**
     * Seconds to milliseconds.
     */
    public static int s2ms(float s) {
        return Math.round(s * 1000);
    }

    /**
     * Milliseconds to seconds.
     */
    public static float ms2s(long ms) {
        return ms / 1000f;
    }

    /**
     * Rounds val to the nearest multiple of alignment.
     */
    public static int alignValue(int val, int alignment) {
        if (alignment <= 1) {
            return val;
        }
        return ((val + alignment / 2) / alignment) * alignment;
    }

    /**
     * Fills clip with the largest centred rect of the given aspect ratio inside width x height.
     */
    public static void fixClipRect(float aspectRatio, int width, int height, Rect clip) {
        fixClipRect(aspectRatio, width, height, clip, true);
    }

    /**
     * Like {@link #fixClipRect(float, int, int, Rect)}; without keepAspect the whole frame is
     * used.
     */
    public static void fixClipRect(float aspectRatio, int width, int height, Rect clip,
                                   boolean keepAspect) {
        if (!keepAspect || aspectRatio <= 0 || width <= 0 || height <= 0) {
            clip.set(0, 0, width, height);
            return;
        }
        float frameRatio = width / (float) height;
        if (frameRatio > aspectRatio) {
            int w = (int) (height * aspectRatio);
            int left = (width - w) / 2;
            clip.set(left, 0, left + w, height);
        } else {
            int h = (int) (width / aspectRatio);
            int top = (height - h) / 2;
            clip.set(0, top, width, top + h);
        }
    }
}
