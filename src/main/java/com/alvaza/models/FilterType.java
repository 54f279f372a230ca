/*
 * Defines the ids of the two preset background filters.
 */
package com.alvaza.models;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Preset background filters.
 */
public final class FilterType {
    public static final int FILTER_ID_DARK = 65547;
    public static final int FILTER_ID_GAUSSIAN_BLUR = 65548;

    private FilterType() {
    }

    /**
     * Lint flags other ints passed where this annotation is used, and SOURCE retention keeps the
     * annotation out of class files.
     */
    @IntDef({FILTER_ID_DARK, FILTER_ID_GAUSSIAN_BLUR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PresetFilterType {
    }
}
