// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core.model.animatable;

import com.animation.core.Keyframe;

import java.util.ArrayList;
import java.util.List;

/**
 * A property with a value per key frame.
 */
public class AnimatableProperty<T> implements AnimatableValue<T, T> {
    private final List<Keyframe<T>> keyframes;

    public AnimatableProperty(List<Keyframe<T>> keyframes) {
        this.keyframes = keyframes == null ? new ArrayList<Keyframe<T>>() : keyframes;
    }

    @Override
    public List<Keyframe<T>> getKeyframes() {
        return keyframes;
    }
}
