package com.alvaza.models;

import android.graphics.RectF;
import android.view.View;

/**
 * A watermark made from a view: at export the view is drawn into a PNG at path and placed like a
 * {@link Watermark}, by gravity and x/y adjustments or by a show rect, from startTime to endTime
 * in seconds.
 */
public class WatermarkBuilder {
    private final View view;
    private final String path;
    private boolean gravityMode;
    private int gravity;
    private float xAdj;
    private float yAdj;
    private RectF showRect;
    private float startTime;
    private float endTime;

    /**
     * @param view the watermark's content
     * @param path where the view is saved as a PNG
     */
    public WatermarkBuilder(View view, String path) {
        this.view = view;
        this.path = path;
    }

    public View getView() {
        return view;
    }

    public String getPath() {
        return path;
    }

    /**
     * Places the watermark by gravity, adjusted by fractions of the frame.
     */
    public WatermarkBuilder setGravity(int gravity, float xAdj, float yAdj) {
        this.gravityMode = true;
        this.gravity = gravity;
        this.xAdj = xAdj;
        this.yAdj = yAdj;
        return this;
    }

    /**
     * Places the watermark in a rect given in fractions of the frame.
     */
    public WatermarkBuilder setShowRect(RectF showRect) {
        this.gravityMode = false;
        this.showRect = showRect == null ? null : new RectF(showRect);
        return this;
    }

    public WatermarkBuilder setTimelineRange(float startTime, float endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        return this;
    }

    public boolean isGravityMode() {
        return gravityMode;
    }

    public int getGravity() {
        return gravity;
    }

    public float getXAdj() {
        return xAdj;
    }

    public float getYAdj() {
        return yAdj;
    }

    public RectF getShowRect() {
        return showRect;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }
}
