package com.pelvovik.model;

import java.io.Serializable;

/**
 * The tag of a caption key frame: the caption's scale at that frame. It is parcelled with the
 * frame, so a draft keeps it.
 */
public class AnimationTagInfo implements Serializable {

    private final float scale;

    public AnimationTagInfo(float scale) {
        this.scale = scale;
    }

    public float getScale() {
        return scale;
    }
}
