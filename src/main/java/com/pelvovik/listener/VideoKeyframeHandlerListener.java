/*
 * Keyframe callbacks for four kinds of target: text, sticker, PIP collage and main media. Each
 * target pairs a progress setter, which binds an id, the target's info and its on-screen view,
 * with an addKeyframe call that takes an isRefresh flag. The sticker setter is an overload of
 * setTextProgress, and the media calls also carry an int array index.
 */
package com.pelvovik.listener;

import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.StickerInfo;
import com.pelvovik.model.WordInfo;
import com.pelvovik.ui.CaptionDrawRect;
import com.pelvovik.ui.SinglePointRotate;
import com.pelvovik.ui.edit.EditDragMediaView;
import com.alvaza.models.MediaObject;

public interface VideoKeyframeHandlerListener {

    void setTextProgress(int id, WordInfo info, CaptionDrawRect rect);
    void addKeyframeText(WordInfo info, boolean isRefresh);
    void setTextProgress(int id, StickerInfo info, SinglePointRotate stickerRotate);
    void addKeyframeSticker(StickerInfo info, boolean isRefresh);
    void setPIPProgress(int id, CollageInfo collageInfo, EditDragMediaView dragPicture);
    void addKeyframePIP(CollageInfo collageInfo, boolean isRefresh);
    void setMediaProgress(int id, MediaObject object, int[] index, EditDragMediaView dragPicture);
    void addKeyframeMedia(MediaObject object,int[] index,boolean isRefresh);
}
