// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core.model.animatable;

import android.graphics.PointF;

import com.animation.core.ShapeValue;

/**
 * A layer's transform: position, opacity (0..100), scale (percent), rotation (degrees), and the
 * motion path when the position follows one (else null).
 */
public class AnimatableTransform {
    private final AnimatableProperty<PointF> position;
    private final AnimatableProperty<Integer> opacity;
    private final AnimatableProperty<ShapeValue> scale;
    private final AnimatableProperty<Float> rotation;
    private final AnimatableValue<PointF, PointF> path;

    public AnimatableTransform(AnimatableProperty<PointF> position,
                               AnimatableProperty<Integer> opacity,
                               AnimatableProperty<ShapeValue> scale,
                               AnimatableProperty<Float> rotation,
                               AnimatableValue<PointF, PointF> path) {
        this.position = position;
        this.opacity = opacity;
        this.scale = scale;
        this.rotation = rotation;
        this.path = path;
    }

    public AnimatableProperty<PointF> getPosition() {
        return position;
    }

    public AnimatableProperty<Integer> getOpacity() {
        return opacity;
    }

    public AnimatableProperty<ShapeValue> getScale() {
        return scale;
    }

    public AnimatableProperty<Float> getRotation() {
        return rotation;
    }

    public AnimatableValue<PointF, PointF> getPath() {
        return path;
    }
}
