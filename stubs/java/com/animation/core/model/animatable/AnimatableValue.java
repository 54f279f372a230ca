// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core.model.animatable;

import com.animation.core.Keyframe;

import java.util.List;

/**
 * An animated property: its key frames (empty when it holds one value).
 */
public interface AnimatableValue<K, A> {
    List<Keyframe<K>> getKeyframes();
}
