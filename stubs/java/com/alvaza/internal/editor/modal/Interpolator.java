// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

import android.graphics.PointF;
import android.graphics.Rect;

import com.alvaza.internal.editor.utils.MessageBuilder;

/**
 * Easing of an animation; moves a normalised centre from the source rect to the output rect.
 */
public class Interpolator {
    private final VisualM.EasingType easingType;

    public Interpolator(VisualM.EasingType easingType) {
        this.easingType = easingType;
    }

    public VisualM.EasingType getEasingType() {
        return easingType;
    }

    /**
     * Rescales a centre given relative to the source rect so that it points at the same place
     * relative to the output rect. Empty rects leave it as it is.
     */
    public void applyTo(PointF center, Rect source, Rect output) {
        if (center == null || source == null || output == null || source.isEmpty() || output.isEmpty()) {
            return;
        }
        float x = source.left + center.x * source.width();
        float y = source.top + center.y * source.height();
        center.set((x - output.left) / output.width(), (y - output.top) / output.height());
    }

    public byte[] serialize() {
        MessageBuilder mb = MessageBuilder.obtain();
        try {
            return mb.write(easingType == null ? 0 : easingType.ordinal()).toByteArray();
        } finally {
            mb.recycle();
        }
    }
}
