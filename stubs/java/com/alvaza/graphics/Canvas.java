// Stand-in for the AlvaZa engine's drawing layer (com.alvaza.graphics), whose native library can't
// be had: the canvas is the Android one, so custom-draw layers draw with the framework's calls.
package com.alvaza.graphics;

import android.graphics.Bitmap;

public class Canvas extends android.graphics.Canvas {
    private static volatile boolean initialized;

    public Canvas() {
    }

    public Canvas(Bitmap bitmap) {
        super(bitmap);
    }

    /**
     * Set-up of the engine's drawing code; there is nothing native to load here.
     */
    public static void nativeInit() {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }
}
