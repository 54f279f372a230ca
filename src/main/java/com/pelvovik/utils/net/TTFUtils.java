package com.pelvovik.utils.net;

import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The fonts (ttf files) loaded in this run, by path; recycle drops them once the screen that
 * used them closes.
 */
public class TTFUtils {

    private static final Map<String, Typeface> sTypefaces = new HashMap<>();

    public static synchronized void recycle() {
        sTypefaces.clear();
    }
}
