package com.alvaza.models.caption;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * 字幕：一组轻量字幕（每帧文字图片）共享一个时间线范围（秒），可在预览中编辑。
 */
public class CaptionObject {
    private final ArrayList<CaptionLiteObject> list = new ArrayList<>();
    private float timelineStart;
    private float timelineEnd;
    private boolean editing;
    private transient VirtualVideo virtualVideo;
    private transient VirtualVideoView virtualVideoView;
    private transient Object bindInternalObject;

    public CaptionObject() {
    }

    /**
     * The preview this caption is shown and edited in.
     */
    public void setVirtualVideo(VirtualVideo virtualVideo, VirtualVideoView view) {
        this.virtualVideo = virtualVideo;
        this.virtualVideoView = view;
    }

    /**
     * The live list of frames.
     */
    public ArrayList<CaptionLiteObject> getList() {
        return list;
    }

    public CaptionObject setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
        return this;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }

    public boolean isEditing() {
        return editing;
    }

    /**
     * Enters edit mode; the caption stays in the preview.
     */
    public void editCaptionMode() {
        editing = true;
    }

    public void quitEditCaptionMode(boolean apply) {
        quitEditCaptionMode(apply, true);
    }

    /**
     * Leaves edit mode; with apply the preview is rebuilt from the current frames.
     *
     * @param apply   rebuild the caption in the preview
     * @param refresh refresh the preview after rebuilding
     */
    public void quitEditCaptionMode(boolean apply, boolean refresh) {
        editing = false;
        if (apply) {
            apply();
            if (refresh && virtualVideoView != null) {
                virtualVideoView.refresh();
            }
        }
    }

    /**
     * Shows (or rebuilds) this caption in the bound preview.
     */
    public void apply() {
        if (virtualVideo != null && virtualVideoView != null) {
            virtualVideo.updateCaption(virtualVideoView, this);
        }
    }

    /**
     * Takes this caption out of the bound preview.
     */
    public void removeCaption() {
        editing = false;
        if (virtualVideo != null && virtualVideoView != null) {
            virtualVideo.deleteCaption(virtualVideoView, this);
        }
    }

    public void bindInternalObject(Object object) {
        bindInternalObject = object;
    }

    public Object getBindInternalObject() {
        return bindInternalObject;
    }

    /**
     * Copies the frames and range; not the preview binding.
     */
    @Override
    public CaptionObject clone() {
        CaptionObject other = new CaptionObject();
        for (CaptionLiteObject item : list) {
            other.list.add(item.clone());
        }
        other.timelineStart = timelineStart;
        other.timelineEnd = timelineEnd;
        return other;
    }
}
