package com.pelvovik.model;

/**
 * The animation put on a clip: the animation's name and its duration (s).
 */
public class MediaAnimParam {

    private final String name;
    private float animationDuration;

    public MediaAnimParam(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public float getAnimationDuration() {
        return animationDuration;
    }

    public void setAnimationDuration(float animationDuration) {
        this.animationDuration = animationDuration;
    }
}
