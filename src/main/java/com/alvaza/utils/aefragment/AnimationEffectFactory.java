package com.alvaza.utils.aefragment;

import android.graphics.Matrix;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.models.EffectResourceStore;

import java.util.List;

/**
 * Makes the timeline's animation effects; each provider gives those of one animation style.
 */
class AnimationEffectFactory {
    /**
     * Shared by the providers; each resets it before use.
     */
    static final Matrix matrix = new Matrix();

    interface AnimationEffectProvider {
        /**
         * @return the effects that animate startSeconds..endSeconds
         */
        List<AnimationEffects> createEffects(float startSeconds, float endSeconds, EffectResourceStore store);
    }
}
