// Stand-in for the obfuscated animation player bundled with the AlvaZa engine (com.do_.do_), which
// can't be had: a composition's timing and size.
package com.do_.do_;

import android.graphics.Rect;

/**
 * A composition: duration in ms (n), frame rate (p) and bounds (q).
 */
public class l_2 {
    protected float durationMs;
    protected float frameRate = 30f;
    protected final Rect bounds = new Rect();

    public float n() {
        return durationMs;
    }

    public float p() {
        return frameRate;
    }

    public Rect q() {
        return bounds;
    }
}
