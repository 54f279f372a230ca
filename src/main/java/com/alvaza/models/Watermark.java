package com.alvaza.models;

/**
 * Show modes of the export watermark.
 */
public final class Watermark {
    /**
     * The watermark keeps its size relative to the output frame.
     */
    public static final int MODE_DEFAULT = 0;

    private Watermark() {
    }
}
