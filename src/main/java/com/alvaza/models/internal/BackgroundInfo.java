package com.alvaza.models.internal;

/**
 * Audio settings of the timeline that background and scene media take over: the audio filter
 * and the mix of the original sound.
 */
public class BackgroundInfo {
    private final FilterParams filterParams;
    private final MixConfig mixConfig;

    public BackgroundInfo(FilterParams filterParams, MixConfig mixConfig) {
        this.filterParams = filterParams;
        this.mixConfig = mixConfig;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public MixConfig getMixConfig() {
        return mixConfig;
    }
}
