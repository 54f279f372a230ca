/*
 * Holds, immutably, an overlay media path, its blend mode and the timeline range it covers in
 * seconds; values are kept as given, with no checks.
 */
package com.alvaza.models;

/**
 * MV 混合特效：一段素材（path）按 blend 参数叠加在时间线范围（秒）上。
 */
public class BlendEffectObject {
    private final String path;
    private final BlendParameters blendParameters;
    private final float timelineStart;
    private final float timelineEnd;

    public BlendEffectObject(String path, BlendParameters blendParameters, float timelineStart,
                             float timelineEnd) {
        this.path = path;
        this.blendParameters = blendParameters;
        this.timelineStart = timelineStart;
        this.timelineEnd = timelineEnd;
    }

    public String getPath() {
        return path;
    }

    public BlendParameters getBlendParameters() {
        return blendParameters;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }
}
