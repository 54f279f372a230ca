package com.alvaza.models;

/**
 * How media is fitted into the preview or output frame.
 */
public enum AspectRatioFitMode {
    IGNORE_ASPECTRATIO,
    KEEP_ASPECTRATIO,
    KEEP_ASPECTRATIO_EXPANDING
}
