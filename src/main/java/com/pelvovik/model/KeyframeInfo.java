package com.pelvovik.model;

import android.graphics.RectF;

/**
 * A keyframe marker drawn on a timeline row: its time in ms and the rect it was drawn in, for
 * hit tests.
 */
public class KeyframeInfo {

    private int mTime;
    private final RectF mRectF = new RectF();

    public KeyframeInfo(int time, RectF rectF) {
        upData(time, rectF);
    }

    public void upData(int time, RectF rectF) {
        mTime = time;
        mRectF.set(rectF);
    }

    /**
     * Forgets the marker's rect until it is drawn again, so a hidden marker is not hit.
     */
    public void reset() {
        mRectF.setEmpty();
    }

    public int getTime() {
        return mTime;
    }

    public RectF getRectF() {
        return mRectF;
    }
}
