/*
 * Ties a WordInfo to its timeline bar, named by the caption text passed in. onApply writes the
 * bar's level and range back into the WordInfo. It then pushes the caption to the engine when a
 * VirtualVideo is set, and refreshes the preview when a VirtualVideoView is set.
 */
package com.pelvovik.model.timedata;

import android.graphics.Color;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.pelvovik.model.WordInfo;

/**
 * A caption on the timeline (type 30), named by its text. Applying moves the engine caption.
 */
public class TimeDataWord extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FFFFCA28");

    private final WordInfo mWordInfo;
    private VirtualVideo mVirtualVideo;
    private VirtualVideoView mVirtualVideoView;

    public TimeDataWord(WordInfo wordInfo, String text, int index) {
        super(wordInfo.getId(), 30, text, COLOR, index, wordInfo.getStart(), wordInfo.getEnd(), wordInfo.getLevel());
        mWordInfo = wordInfo;
    }

    public void setVirtualVideoView(VirtualVideo virtualVideo, VirtualVideoView virtualVideoView) {
        mVirtualVideo = virtualVideo;
        mVirtualVideoView = virtualVideoView;
    }

    public WordInfo getWordInfo() {
        return mWordInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        mWordInfo.setLevel(getLevel());
        mWordInfo.setTimelineRange(getTimelineStart(), getTimelineEnd(), true);
        // The two engine steps are checked separately, so either reference may be null; with both
        // null, only the WordInfo changes.
        if (mVirtualVideo != null) {
            mWordInfo.getCaptionObject().updateCaption(mVirtualVideo);
        }
        if (mVirtualVideoView != null) {
            mVirtualVideoView.refresh();
        }
    }
}
