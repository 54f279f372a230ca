package com.alvaza.models.internal;

/**
 * Mix of the media's own audio into the output: the master factor (0..100, 100 keeps the
 * original volume) applied to media that have no factor of their own.
 */
public class MixConfig {
    public static final int DEFAULT_MIX_FACTOR = 100;
    private int mixFactor = DEFAULT_MIX_FACTOR;

    public int getMixFactor() {
        return mixFactor;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = Math.max(0, Math.min(100, mixFactor));
    }

    /**
     * Back to the default factor.
     */
    public void release() {
        mixFactor = DEFAULT_MIX_FACTOR;
    }
}
