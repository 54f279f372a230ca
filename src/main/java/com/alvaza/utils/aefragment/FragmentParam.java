package com.alvaza.utils.aefragment;

/**
 * One trim or progress span of an AE fragment: a progress range (0..1) of the fragment mapped to
 * a time range (s) of the timeline.
 */
public class FragmentParam {
    private final float startProgress;
    private final float endProgress;
    private final float startTime;
    private final float endTime;

    public FragmentParam(float startProgress, float endProgress, float startTime, float endTime) {
        this.startProgress = startProgress;
        this.endProgress = endProgress;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
