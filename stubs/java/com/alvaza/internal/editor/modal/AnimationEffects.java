// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import android.graphics.RectF;

import java.util.EnumMap;
import java.util.Map;

/**
 * An effect over the whole frame for a span of the timeline: a filter id, or an animation with
 * its step length.
 */
public class AnimationEffects extends VisualM {
    private final int effectId;
    private final int stepDuration;
    private final VisualM.AnimationType animationType;
    private final Map<VisualM.AnimationType, VisualM.EasingType> easings = new EnumMap<>(VisualM.AnimationType.class);
    private RectF motionFrom;
    private RectF motionTo;

    /**
     * The filter effect id over from..to (ms).
     */
    public AnimationEffects(int effectId, int from, int to) {
        this.effectId = effectId;
        this.stepDuration = 0;
        this.animationType = null;
        setTimelineSpan(from, to);
    }

    /**
     * An animation of type with steps of stepDuration ms over from..to (ms).
     */
    public AnimationEffects(int stepDuration, VisualM.AnimationType type, int from, int to) {
        this.effectId = 0;
        this.stepDuration = stepDuration;
        this.animationType = type;
        setTimelineSpan(from, to);
    }

    public int getEffectId() {
        return effectId;
    }

    public int getStepDuration() {
        return stepDuration;
    }

    public VisualM.AnimationType getAnimationType() {
        return animationType;
    }

    /**
     * The easing of the animation of type.
     */
    public void setEasing(VisualM.AnimationType type, VisualM.EasingType easing) {
        easings.put(type, easing);
    }

    /**
     * The frame moves from the rect from to the rect to (fractions of the output).
     */
    public void setMotion(RectF from, RectF to) {
        motionFrom = new RectF(from);
        motionTo = new RectF(to);
    }
}
