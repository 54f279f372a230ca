package com.alvaza.utils.aefragment;

import android.graphics.Rect;

import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.models.CustomDrawObject;
import com.alvaza.models.internal.TimelineItem;

/**
 * Draws the custom-draw layer of a timeline: app drawings and AE fragments at a time (s).
 */
public class CanvasDrawer {

    /**
     * Draws a custom draw at its progress, clipped to rect.
     */
    public static void drawCustomDraw(Canvas canvas, TimelineManager timelineManager,
                                      CustomDrawObject object, float timeInSecond, Rect rect,
                                      Paint paint) {
        float progress = (timeInSecond - object.getTimelineFrom()) / object.getDuration();
        int save = canvas.save();
        canvas.clipRect(rect);
        object.bindCanvasObjectInternal(canvas, rect);
        try {
            object.draw(canvas, rect, paint, Math.max(0f, Math.min(1f, progress)));
        } finally {
            object.bindCanvasObjectInternal(null, null);
            canvas.restoreToCount(save);
        }
    }

    /**
     * Draws an item at the fraction of its span reached (for an endless item, whose span is
     * 1 s, the seconds since its start), clipped to rect.
     */
    public static void drawTimelineItem(Canvas canvas, TimelineItem item, float timeInSecond,
                                        Rect rect, Paint paint) {
        float duration = item.getDuration();
        float progress = duration > 0 ? (timeInSecond - item.getStartTime()) / duration : 0f;
        int save = canvas.save();
        canvas.clipRect(rect);
        try {
            item.draw(canvas, progress);
        } finally {
            canvas.restoreToCount(save);
        }
    }
}
