package com.pelvovik.model.timedata;

import android.graphics.Color;

import com.pelvovik.model.CollageInfo;

/**
 * A picture-in-picture media on the timeline (type 5). A move shifts the media along the
 * timeline; a trim cuts the media too.
 */
public class TimeDataCollage extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FFFFA726");

    private final CollageInfo mCollageInfo;

    public TimeDataCollage(CollageInfo collageInfo, int index) {
        super(collageInfo.getId(), 5, null, COLOR, index, collageInfo.getStart(), collageInfo.getEnd(), 0);
        mCollageInfo = collageInfo;
    }

    public CollageInfo getCollageInfo() {
        return mCollageInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        float start = getTimelineStart() / 1000f;
        float end = getTimelineEnd() / 1000f;
        if (overall) {
            mCollageInfo.updateLineTime(start, end);
        } else {
            mCollageInfo.updateTrimTime(start, end);
        }
    }
}
