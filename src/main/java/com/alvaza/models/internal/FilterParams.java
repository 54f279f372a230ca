/*
 * Mutable audio-filter state for the timeline. The filter type starts as MUSIC_FILTER_NORMAL;
 * intensity stays 0 and both option arrays stay null until setCustomParams stores all three.
 * TimelineItem and AnimationBuilder build a custom filter object from these values only when the
 * type is MUSIC_FILTER_CUSTOM.
 */
package com.alvaza.models.internal;

import com.alvaza.models.MusicFilterType;

/**
 * Audio filter state of the timeline: filter type and, for the custom filter, its intensity and
 * echo/reverb options.
 */
public class FilterParams {
    private MusicFilterType filterType = MusicFilterType.MUSIC_FILTER_NORMAL;
    private float intensity;
    private MusicFilterType.MusicReverbOption[] echoOptions;
    private MusicFilterType.MusicReverbOption[] reverbOptions;

    public MusicFilterType getFilterType() {
        return filterType;
    }

    public void setFilterType(MusicFilterType filterType) {
        this.filterType = filterType;
    }

    public float getIntensity() {
        return intensity;
    }

    public MusicFilterType.MusicReverbOption[] getEchoOptions() {
        return echoOptions;
    }

    public MusicFilterType.MusicReverbOption[] getReverbOptions() {
        return reverbOptions;
    }

    /**
     * The arrays are kept as given, not copied. The filter type is left unchanged here, so it must
     * be set separately.
     */
    public void setCustomParams(float intensity, MusicFilterType.MusicReverbOption[] echoOptions,
                                MusicFilterType.MusicReverbOption[] reverbOptions) {
        this.intensity = intensity;
        this.echoOptions = echoOptions;
        this.reverbOptions = reverbOptions;
    }
}
