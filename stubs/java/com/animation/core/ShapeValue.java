// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core;

/**
 * A two-dimensional value, such as a scale in percent.
 */
public class ShapeValue {
    private final float x;
    private final float y;

    public ShapeValue(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
