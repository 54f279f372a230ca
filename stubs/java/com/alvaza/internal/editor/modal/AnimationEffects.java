// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * An effect over the whole frame for a span of the timeline: a filter id, or an animation with
 * its step length.
 */
public class AnimationEffects extends VisualM {
    private final int effectId;
    private final int stepDuration;
    private final VisualM.AnimationType animationType;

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
}
