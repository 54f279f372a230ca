/*
 * Creates a repeating move effect. Every stepMs milliseconds from start to end it emits two
 * effects over the first half of the step: a fixed-id effect offset by half a step, and a
 * decelerating MOVE. The MOVE shrinks the unit frame to two thirds about its centre.
 */
package com.alvaza.utils.aefragment;

import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.EffectResourceStore;

import java.util.ArrayList;
import java.util.List;

class MoveEffectProvider implements AnimationEffectFactory.AnimationEffectProvider {

    private int stepMs;

    @Override
    public List<AnimationEffects> createEffects(float startSeconds, float endSeconds, EffectResourceStore store) {
        List<AnimationEffects> effects = new ArrayList<>();
        final int endMs = (int) (endSeconds * 1000);
        // Example: 1.0 to 2.2 seconds gives 1000-1250, 1500-1750 and 2000-2200, with the last
        // clipped to endMs. A start not below the end gives an empty list.
        for (int from = (int) (startSeconds * 1000); from < endMs; from += stepMs) {
            M blurEffect = new AnimationEffects(65551, from, Math.min(endMs, from + stepMs / 2));
            blurEffect.setOffset(stepMs / 2, 0);
            effects.add((AnimationEffects) blurEffect);

            AnimationEffects moveEffect = new AnimationEffects(stepMs / 2, VisualM.AnimationType.MOVE, from, Math.min(endMs, from + stepMs / 2));

            moveEffect.setEasing(VisualM.AnimationType.MOVE, VisualM.EasingType.DECELERATE);

            RectF from1 = new RectF(0, 0, 1, 1);
            RectF to = new RectF(from1);
            // The matrix is a shared static, so it is reset first. The unit rect maps to about
            // 0.167 to 0.833 on each axis.
            AnimationEffectFactory.matrix.reset();
            AnimationEffectFactory.matrix.setScale(0.666f, 0.666f, 0.5f, 0.5f);
            AnimationEffectFactory.matrix.mapRect(to, from1);
            moveEffect.setMotion(from1, to);
            effects.add(moveEffect);
        }
        return effects;
    }

    public MoveEffectProvider() {
        stepMs = 500;
    }
}
