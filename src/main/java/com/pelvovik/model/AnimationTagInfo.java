package com.pelvovik.model;

/**
 * The tag of a caption key frame: the caption's scale at that frame.
 */
public class AnimationTagInfo {

    private final float scale;

    public AnimationTagInfo(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
