// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import com.alvaza.graphics.Canvas;

/**
 * A layer the app draws itself: the renderer calls draw with the phase (0..1) of the clip's span.
 */
public abstract class CustomDrawM extends VisualM {

    public CustomDrawM(int duration) {
        setSourceInfo("custom/draw", 0, 0, duration);
        setTimelineSpan(0, duration);
    }

    public abstract void draw(Canvas canvas, float phase);

    @Override
    public void setTimeRange(int start, int end) {
        super.setTimeRange(start, end);
        setTimelineSpan(start, end);
    }

    public void applyFilter(int id, EffectParams params, boolean reset) {
        setEffect(id, params, reset);
    }

    public void commitFilters() {
        commitEffects();
    }
}
