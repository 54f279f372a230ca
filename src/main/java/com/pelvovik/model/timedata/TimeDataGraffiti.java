/*
 * Turns a doodle into a timeline item and pushes edited ranges back to it. onApply deletes the
 * doodle's lite object from the engine, updates the GraffitiInfo range, hands the lite object to
 * updateSubtitleObject and refreshes the preview. The engine and view steps run only after
 * setVirtualVideoView has supplied them; before that, only GraffitiInfo's range changes.
 */
package com.pelvovik.model.timedata;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.pelvovik.model.GraffitiInfo;

/**
 * A doodle on the timeline (type 12), shown by its picture. Applying moves its lite caption on
 * the engine.
 */
public class TimeDataGraffiti extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FF66BB6A");

    private final GraffitiInfo mGraffitiInfo;
    private VirtualVideo mVirtualVideo;
    private VirtualVideoView mVirtualVideoView;

    public TimeDataGraffiti(GraffitiInfo graffitiInfo, Bitmap bitmap, int index) {
        // The id is the doodle's hashCode and the row is 0. The bitmap is the picture the strip
        // shows for this item.
        super(graffitiInfo.hashCode(), 12, null, COLOR, index, graffitiInfo.getStart(), graffitiInfo.getEnd(), 0);
        mGraffitiInfo = graffitiInfo;
        setBitmap(bitmap);
    }

    /**
     * Must be called before onApply for the engine update and the preview refresh to take place.
     */
    public void setVirtualVideoView(VirtualVideo virtualVideo, VirtualVideoView virtualVideoView) {
        mVirtualVideo = virtualVideo;
        mVirtualVideoView = virtualVideoView;
    }

    public GraffitiInfo getGraffitiInfo() {
        return mGraffitiInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        // The deletion happens while GraffitiInfo still has the old range, and the update only
        // after the new range is set.
        if (mVirtualVideo != null && mGraffitiInfo.getLiteObject() != null) {
            mVirtualVideo.deleteSubtitleObject(mGraffitiInfo.getLiteObject());
        }
        mGraffitiInfo.setTimelineRange(getTimelineStart(), getTimelineEnd());
        if (mVirtualVideo != null && mGraffitiInfo.getLiteObject() != null) {
            mVirtualVideo.updateSubtitleObject(mGraffitiInfo.getLiteObject());
        }
        // Redraws the preview so the change shows at once, and is skipped when no view was given.
        if (mVirtualVideoView != null) {
            mVirtualVideoView.refresh();
        }
    }
}
