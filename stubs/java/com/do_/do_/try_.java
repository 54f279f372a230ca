// Stand-in for the obfuscated animation player bundled with the AlvaZa engine (com.do_.do_), which
// can't be had: it keeps the playback state the Java face sets; it renders nothing.
package com.do_.do_;

import android.content.Context;

import com.alvaza.graphics.Canvas;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays a composition as a drawable: composition (k), image folder (l), replaceable layers (o),
 * image delegate (i), trim/progress spans (m), progress (x), seek in ms (h), draw (j), mute (D),
 * ignore audio (n), stop (g), recycle (w).
 */
public class try_ {
    private final Context context;
    private Object composition;
    private String imagesFolder;
    private List<?> layers = new ArrayList<>();
    private j_2 imageDelegate;
    private List<?> trimSpans = new ArrayList<>();
    private List<?> progressSpans = new ArrayList<>();
    private float progress;
    private boolean muted;
    private boolean ignoreAudio;
    private boolean playing;
    private boolean recycled;

    public try_(Context context) {
        this.context = context;
    }

    public void k(Object composition) {
        this.composition = composition;
    }

    public void l(String imagesFolder) {
        this.imagesFolder = imagesFolder;
    }

    public void o(List<?> layers) {
        this.layers = layers == null ? new ArrayList<>() : layers;
    }

    public void i(j_2 delegate) {
        this.imageDelegate = delegate;
    }

    public void m(List<?> trimSpans, List<?> progressSpans, Object composition) {
        this.trimSpans = trimSpans;
        this.progressSpans = progressSpans;
        this.composition = composition;
    }

    /**
     * Progress 0..1, clamped.
     */
    public void x(float progress) {
        this.progress = Math.max(0f, Math.min(1f, progress));
        playing = true;
    }

    public float getProgress() {
        return progress;
    }

    public void h(float ms) {
        float duration = composition instanceof l_2 ? ((l_2) composition).n() : 0f;
        x(duration > 0 ? ms / duration : 0f);
    }

    /**
     * Nothing is rendered: the engine's renderer can't be had.
     */
    public void j(Canvas canvas) {
    }

    public void D(boolean mute) {
        muted = mute;
    }

    public void n(boolean ignoreAudio) {
        this.ignoreAudio = ignoreAudio;
    }

    public void g() {
        playing = false;
    }

    public void w() {
        playing = false;
        recycled = true;
        imageDelegate = null;
    }
}
