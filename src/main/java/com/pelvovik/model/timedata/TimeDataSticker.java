/*
 * Ties a StickerInfo to its timeline bar, which starts from the sticker's id, start, end and level
 * and has no name. onApply writes the bar's level and range back into the StickerInfo. Once
 * setVirtualVideo has supplied an engine, onApply also takes the sticker off that engine and
 * exports it again through a StickerExportHandler.
 */
package com.pelvovik.model.timedata;

import android.content.Context;
import android.graphics.Color;

import com.alvaza.VirtualVideo;
import com.pelvovik.handler.StickerExportHandler;
import com.pelvovik.model.StickerInfo;

/**
 * A sticker on the timeline (type 31), shown by its icon once loaded. Applying renders the
 * sticker again over its new range.
 */
public class TimeDataSticker extends TimeDataInfo {

    private static final int COLOR = Color.parseColor("#FFAB47BC");

    private final StickerInfo mStickerInfo;
    /**
     * Context and preview size are handed to the StickerExportHandler on each apply; they stay
     * null and 0 until setVirtualVideo is called.
     */
    private Context mContext;
    private VirtualVideo mVirtualVideo;
    private int mWidth;
    private int mHeight;

    public TimeDataSticker(StickerInfo stickerInfo, int index) {
        super(stickerInfo.getId(), 31, null, COLOR, index, stickerInfo.getStart(), stickerInfo.getEnd(),
                stickerInfo.getLevel());
        mStickerInfo = stickerInfo;
    }

    public void setVirtualVideo(Context context, VirtualVideo virtualVideo, int width, int height) {
        mContext = context;
        mVirtualVideo = virtualVideo;
        mWidth = width;
        mHeight = height;
    }

    public StickerInfo getStickerInfo() {
        return mStickerInfo;
    }

    @Override
    protected void onApply(boolean overall) {
        mStickerInfo.setLevel(getLevel());
        if (mVirtualVideo == null) {
            mStickerInfo.setTimelineRange(getTimelineStart(), getTimelineEnd());
            return;
        }
        // The sticker's current objects come off the engine before the range changes; the export
        // then places the sticker again for the new range.
        mStickerInfo.removeListLiteObject(mVirtualVideo);
        mStickerInfo.setTimelineRange(getTimelineStart(), getTimelineEnd());
        new StickerExportHandler(mContext, mStickerInfo, mWidth, mHeight).export(mVirtualVideo);
    }
}
