/*
 * Callbacks for frame overlays: starting sticker, word or OSD edits by id, adding sticker or text
 * keyframes, and saving, resetting and releasing state.
 */
package com.pelvovik.listener;

import com.pelvovik.model.MOInfo;

public interface VideoFrameHandlerListener {

    MOInfo getOSDtInfo();
    void onStartSticker(int stickerId);
    void startEditEnding();
    void release();
    void startEditWord(int id);
    void onReset();
    void startEditOSD(int id);
    void addStickerKeyframe(boolean show);
    void addTextKeyframe(boolean show);
    void onSaveInfo();
    void initDownload();
}
