/*
 * Callbacks for editing a PIP media item: flips, cutout, angle, keyframes, drag view setup and
 * progress by id. onFreeze, onDeleteMix, onSplit and onCopy each return a boolean result.
 */
package com.pelvovik.listener;

import android.widget.ImageView;

import com.pelvovik.ui.DragBorderLineView;
import com.pelvovik.ui.edit.EditDragMediaView;
import com.alvaza.models.MediaObject;

public interface VideoPIPHandlerListener {

    void onCutout(MediaObject object);
    void onProgress(int id);
    void release();
    void onFlipVertical();
    void onFlipHorizontal();
    boolean onFreeze();
    void dragPIPMedia(int id);
    void addKeyframe(boolean isRefresh);
    void setAngle();
    void setDrag(EditDragMediaView dragPicture, DragBorderLineView dragBorderLine, ImageView keyframe);
    boolean onDeleteMix();
    boolean onSplit();
    boolean onCopy();
    void hideDragView();
}
