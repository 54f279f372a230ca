/*
 * Ties an MOInfo to its timeline bar, which starts from the area's id, start, end and level;
 * onApply writes the bar's level and range back into the MOInfo and then refreshes the preview.
 */
package com.pelvovik.model.timedata;

import android.graphics.Color;

import com.alvaza.VirtualVideoView;
import com.pelvovik.model.MOInfo;

/**
 * A mosaic, blur or watermark-removal area on the timeline (type 9). Applying moves the area on
 * the engine.
 */
public class TimeDataMOInfo extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FF8D6E63");

    private final MOInfo mMOInfo;
    /**
     * Null until setVirtualVideoView is called; until then applying only changes the MOInfo and
     * the preview is not refreshed.
     */
    private VirtualVideoView mVirtualVideoView;

    public TimeDataMOInfo(MOInfo moInfo, String name, int index) {
        super(moInfo.getId(), 9, name, COLOR, index, moInfo.getStart(), moInfo.getEnd(), moInfo.getLevel());
        mMOInfo = moInfo;
    }

    public void setVirtualVideoView(VirtualVideoView virtualVideoView) {
        mVirtualVideoView = virtualVideoView;
    }

    public MOInfo getMOInfo() {
        return mMOInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        mMOInfo.setLevel(getLevel());
        mMOInfo.setTimelineRange(getTimelineStart(), getTimelineEnd(), true);
        if (mVirtualVideoView != null) {
            mVirtualVideoView.refresh();
        }
    }
}
