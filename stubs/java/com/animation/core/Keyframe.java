// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core;

/**
 * A value from startFrame to endFrame; key is the value it holds.
 */
public class Keyframe<T> {
    public float startFrame;
    public float endFrame;
    public T key;

    public Keyframe(float startFrame, float endFrame, T key) {
        this.startFrame = startFrame;
        this.endFrame = endFrame;
        this.key = key;
    }
}
