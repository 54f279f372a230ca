package com.pelvovik.model;

import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.caption.CaptionLiteObject;

/**
 * One mosaic, blur or watermark-removal area laid on the timeline from start to end (ms). The
 * style id is the ordinal of DewatermarkObject.Type, the value its strength, the show rect the
 * area as fractions of the frame. getObject is the area on the engine.
 */
public class MOInfo {

    private int id;
    private int level;
    private int start;
    private int end;
    private int styleId;
    private float value = 0.5f;
    private RectF showRectF = new RectF();
    private final MOObject object = new MOObject();

    public MOInfo() {
    }

    public MOInfo(MOInfo info) {
        id = info.id;
        level = info.level;
        start = info.start;
        end = info.end;
        styleId = info.styleId;
        value = info.value;
        showRectF = new RectF(info.showRectF);
    }

    public MOObject getObject() {
        return object;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        setTimelineRange(start, end, true);
    }

    /**
     * Lays the area from start to end (ms); with apply the engine area follows at once.
     */
    public void setTimelineRange(int start, int end, boolean apply) {
        this.start = start;
        this.end = end;
        if (apply) {
            object.apply();
        }
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        object.apply();
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public void setShowRectF(RectF rectF) {
        showRectF = new RectF(rectF);
    }

    public void recycle() {
        object.remove();
    }

    @Override
    public MOInfo clone() {
        return new MOInfo(this);
    }

    /**
     * The area on the engine: made on quitEditCaptionMode(true) from the info's values, or by a
     * rebuild of the preview (toDewatermarkObject(video, view)), taken off by remove.
     */
    public class MOObject {

        private VirtualVideo mVideo;
        private VirtualVideoView mView;
        private DewatermarkObject mDewatermark;

        public void setVirtualVideo(VirtualVideo video, VirtualVideoView view) throws InvalidArgumentException {
            if (video == null || view == null) {
                throw new InvalidArgumentException("VirtualVideo and VirtualVideoView are required");
            }
            mVideo = video;
            mView = view;
        }

        /**
         * Sets the type and its default area.
         */
        public void setMORectF(DewatermarkObject.Type type, RectF rectF) throws InvalidArgumentException {
            if (rectF == null) {
                throw new InvalidArgumentException("rect is null");
            }
            styleId = type.ordinal();
            showRectF = new RectF(rectF);
        }

        public void setMOType(DewatermarkObject.Type type) throws InvalidArgumentException {
            if (type == null) {
                throw new InvalidArgumentException("type is null");
            }
            styleId = type.ordinal();
        }

        /**
         * Leaves editing; with apply the area goes to the engine with the current values.
         */
        public void quitEditCaptionMode(boolean apply) {
            if (apply) {
                apply();
            }
        }

        void apply() {
            if (mVideo == null || mView == null || showRectF.isEmpty()) {
                return;
            }
            remove();
            mDewatermark = toDewatermarkObject();
            mVideo.updateDewatermark(mView, mDewatermark);
        }

        /**
         * A new engine area from the info's current values (for another editor, e.g. export).
         */
        public DewatermarkObject toDewatermarkObject() {
            CaptionLiteObject area = new CaptionLiteObject(null, null);
            area.setShowRectF(new RectF(showRectF));
            area.setTimelineRange(start / 1000f, end / 1000f);
            DewatermarkObject.Type type = DewatermarkObject.Type.values()[styleId];
            DewatermarkObject dewatermark = new DewatermarkObject(type, area, value);
            dewatermark.setTimelineRange(start / 1000f, end / 1000f);
            return dewatermark;
        }

        /**
         * A new engine area for video. With the preview's view it is the info's own, bound to the
         * preview, which remove takes off; without, a copy for another editor (export).
         */
        public DewatermarkObject toDewatermarkObject(VirtualVideo video, VirtualVideoView view) {
            DewatermarkObject dewatermark = toDewatermarkObject();
            if (view != null) {
                mVideo = video;
                mView = view;
                mDewatermark = dewatermark;
            }
            return dewatermark;
        }

        public void remove() {
            if (mDewatermark != null && mVideo != null && mView != null) {
                mVideo.deleteDewatermark(mView, mDewatermark);
            }
            mDewatermark = null;
        }
    }
}
