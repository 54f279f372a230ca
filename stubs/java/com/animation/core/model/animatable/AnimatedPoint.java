// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core.model.animatable;

import android.graphics.PointF;

import com.animation.core.Keyframe;

import java.util.List;

/**
 * A position moving along a path (key frames with tangents).
 */
public class AnimatedPoint extends AnimatableProperty<PointF> {
    public AnimatedPoint(List<Keyframe<PointF>> keyframes) {
        super(keyframes);
    }
}
