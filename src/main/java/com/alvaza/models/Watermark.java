package com.alvaza.models;

import android.graphics.RectF;

/**
 * A watermark image burnt into the export, and its show modes. It is placed either by a gravity
 * (android.view.Gravity flags) with x/y adjustments as fractions of the frame, or by a show rect
 * in fractions of the frame; it shows from startTime to endTime in seconds (endTime 0: to the
 * end).
 */
public final class Watermark {
    /**
     * The watermark keeps its size relative to the output frame.
     */
    public static final int MODE_DEFAULT = 0;

    private final String path;
    private int gravity;
    private float xAdj;
    private float yAdj;
    private RectF showRect;
    private float startTime;
    private float endTime;

    public Watermark(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public float getXAdj() {
        return xAdj;
    }

    public void setXAdj(float xAdj) {
        this.xAdj = xAdj;
    }

    public float getYAdj() {
        return yAdj;
    }

    public void setYAdj(float yAdj) {
        this.yAdj = yAdj;
    }

    public RectF getShowRect() {
        return showRect;
    }

    public void setShowRect(RectF showRect) {
        this.showRect = showRect == null ? null : new RectF(showRect);
    }

    public float getStartTime() {
        return startTime;
    }

    public void setStartTime(float startTime) {
        this.startTime = startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    public void setEndTime(float endTime) {
        this.endTime = endTime;
    }
}
