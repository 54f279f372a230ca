package com.pelvovik.model;

import android.graphics.RectF;

import com.alvaza.models.caption.CaptionLiteObject;

/**
 * One doodle: a full-frame PNG shown from start to end (ms) as a lite caption. createObject makes
 * the caption from the path and times; setTimelineTo keeps the caption's end in step.
 */
public class GraffitiInfo {

    private int start;
    private int end;
    private String path;
    private CaptionLiteObject liteObject;

    public GraffitiInfo(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Moves the end to end (ms), the caption too when it exists.
     */
    public void setTimelineTo(int end) {
        setTimelineRange(start, end);
    }

    /**
     * Lays the doodle from start to end (ms), the caption too when it exists.
     */
    public void setTimelineRange(int start, int end) {
        this.start = start;
        this.end = end;
        if (liteObject != null) {
            liteObject.setTimelineRange(start / 1000f, end / 1000f);
        }
    }

    /**
     * Makes the lite caption of the doodle picture, covering the whole frame.
     */
    public void createObject() {
        liteObject = new CaptionLiteObject(null, path);
        liteObject.setShowRectF(new RectF(0, 0, 1, 1));
        liteObject.setTimelineRange(start / 1000f, end / 1000f);
    }

    public CaptionLiteObject getLiteObject() {
        return liteObject;
    }

    @Override
    public GraffitiInfo clone() {
        GraffitiInfo info = new GraffitiInfo(start, end);
        info.path = path;
        if (liteObject != null) {
            info.liteObject = liteObject.clone();
        }
        return info;
    }
}
