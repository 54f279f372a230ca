package com.pelvovik.utils;

import android.content.res.Resources;
import android.graphics.Color;

/**
 * Fixed values of the editor: timeline tile sizes, durations and export bit rates.
 */
public class EditValueUtils {

    private static final float DENSITY = Resources.getSystem().getDisplayMetrics().density;

    /**
     * Width and height in px of one thumbnail tile of the main timeline.
     */
    public static final int THUMB_WIDTH = (int) (50 * DENSITY + 0.5f);
    public static final int THUMB_HEIGHT = (int) (50 * DENSITY + 0.5f);
    /**
     * Width and height in px of one tile of a picture-in-picture (data group) row.
     */
    public static final int PIP_WIDTH = (int) (30 * DENSITY + 0.5f);
    public static final int PIP_HEIGHT = (int) (30 * DENSITY + 0.5f);
    /**
     * Seconds of video one THUMB_WIDTH tile stands for.
     */
    public static final float ITEM_TIME = 1f;
    /**
     * Seconds the ending lasts.
     */
    public static final float ENDING_TIME = 2f;
    /**
     * Seconds the cover is shown at the head of the video.
     */
    public static final float COVER_TIME = 0.1f;
    /**
     * Bar colours of filter and adjust items in the data group.
     */
    public static final int COLOR_FILTER = Color.parseColor("#FF7E57C2");
    public static final int COLOR_ADJUST = Color.parseColor("#FF26A69A");
    /**
     * Export bit rate in Mbit/s by size (480P, 720P, 1080P, 2K/4K) and frame rate (24, 25, 30, 50,
     * 60).
     */
    public static final float[][] BIT_RATE = {
            {2.5f, 2.5f, 3f, 4.5f, 5f},
            {5f, 5f, 6f, 9f, 10f},
            {13f, 14f, 16f, 24f, 28f},
            {35f, 36f, 40f, 60f, 68f},
    };
}
