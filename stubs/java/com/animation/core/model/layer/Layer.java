// Stand-in for the renamed Lottie model bundled with the AlvaZa engine (com.animation.core), which
// can't be had: a small reader of Lottie JSON (frame rate, size, image assets, precomps, layers
// with their in/out span and transform key frames).
package com.animation.core.model.layer;

import com.animation.core.AppModuleInitializer;
import com.animation.core.Keyframe;
import com.animation.core.model.animatable.AnimatableTransform;

import java.util.List;

/**
 * A layer of a composition. Its in and out points and time offset are fractions of the
 * composition's duration; its key frames hold 1 while it is visible and 0 before and after.
 */
public class Layer {
    public enum Type {
        PRE_COMP, SOLID, IMAGE, NULL, SHAPE, TEXT, UNKNOWN
    }

    private final AppModuleInitializer composition;
    private final String name;
    private final String refId;
    private final Type type;
    private final float inFrame;
    private final float outFrame;
    private final float startFrame;
    private final List<Keyframe<Float>> keyframes;
    private final AnimatableTransform transform;

    public Layer(AppModuleInitializer composition, String name, String refId, Type type,
                 float inFrame, float outFrame, float startFrame, List<Keyframe<Float>> keyframes,
                 AnimatableTransform transform) {
        this.composition = composition;
        this.name = name;
        this.refId = refId;
        this.type = type;
        this.inFrame = inFrame;
        this.outFrame = outFrame;
        this.startFrame = startFrame;
        this.keyframes = keyframes;
        this.transform = transform;
    }

    public AppModuleInitializer getComposition() {
        return composition;
    }

    public String getName() {
        return name;
    }

    public String getRefId() {
        return refId;
    }

    public Type getType() {
        return type;
    }

    public float getInPoint() {
        return inFrame / composition.getDuration();
    }

    public float getOutPoint() {
        return outFrame / composition.getDuration();
    }

    public float getTimeOffset() {
        return startFrame / composition.getDuration();
    }

    public List<Keyframe<Float>> getKeyframes() {
        return keyframes;
    }

    public AnimatableTransform getTransform() {
        return transform;
    }
}
