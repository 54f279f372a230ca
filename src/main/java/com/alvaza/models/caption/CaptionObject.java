package com.alvaza.models.caption;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.AnimationObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 字幕：一组轻量字幕（每帧文字图片）共享一个时间线范围（秒），可在预览中编辑。
 * Its frame is placed by a show rect in fractions of the output, turned by an angle (degrees)
 * and scaled about its center.
 */
public class CaptionObject {
    private final ArrayList<CaptionLiteObject> list = new ArrayList<>();
    private float timelineStart;
    private float timelineEnd;
    private boolean editing;
    private final RectF showRectF = new RectF(0.25f, 0.4f, 0.75f, 0.6f);
    private final RectF textRectF = new RectF();
    private float scale = 1f;
    private float angle;
    private int textAlignment;
    private int frameType;
    private String framePath;
    private boolean stretch;
    private Rect ninePitch;
    private boolean onlyOne;
    private String text;
    private int textColor = -1;
    private CaptionAnimation animation;
    private List<AnimationObject> animList = new ArrayList<>();
    /**
     * Corners set by the editor UI (preview pixels); dropped when the geometry changes.
     */
    private List<PointF> pointFList;
    private transient VirtualVideo virtualVideo;
    private transient VirtualVideoView virtualVideoView;
    private transient Object bindInternalObject;

    public CaptionObject() {
    }

    /**
     * The preview this caption is shown and edited in.
     *
     * @throws InvalidArgumentException when the video or its view is missing
     */
    public void setVirtualVideo(VirtualVideo virtualVideo, VirtualVideoView view)
            throws InvalidArgumentException {
        if (virtualVideo == null || view == null) {
            throw new InvalidArgumentException("A caption needs the video and its view");
        }
        this.virtualVideo = virtualVideo;
        this.virtualVideoView = view;
    }

    /**
     * The live list of frames.
     */
    public ArrayList<CaptionLiteObject> getList() {
        return list;
    }

    /**
     * The caption's range (seconds); the frames built from its style show over it.
     */
    public CaptionObject setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
        syncFrames();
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
     *
     * @throws InvalidArgumentException when the caption has no frame style to lay out
     */
    public void editCaptionMode() throws InvalidArgumentException {
        if (framePath == null) {
            throw new InvalidArgumentException("Caption has no frame style.");
        }
        editing = true;
    }

    /**
     * The frame style: its type, show rect and text rect (fractions of the output), frame
     * picture, whether the picture stretches (with its nine-patch rect), whether it is drawn once
     * for the whole range, and its scale.
     *
     * @throws InvalidArgumentException when the frame picture does not exist
     */
    public void setFrameArray(int type, RectF showRect, RectF textRect, String pic, boolean stretch,
                              Rect ninePitch, boolean onlyOne, float scale)
            throws InvalidArgumentException {
        if (pic == null || !new File(pic).exists()) {
            throw new InvalidArgumentException("Caption frame not found: " + pic);
        }
        this.frameType = type;
        this.showRectF.set(showRect);
        this.textRectF.set(textRect == null ? new RectF() : textRect);
        this.framePath = pic;
        this.stretch = stretch;
        this.ninePitch = ninePitch == null ? null : new Rect(ninePitch);
        this.onlyOne = onlyOne;
        this.scale = scale;
        pointFList = null;
        list.clear();
        list.add(new CaptionLiteObject(null, pic).setShowRectF(getDisplayRectF())
                .setTimelineRange(timelineStart, timelineEnd));
    }

    /**
     * Frames built from the style take the current placement and range.
     */
    private void syncFrames() {
        if (framePath == null) {
            return;
        }
        for (CaptionLiteObject frame : list) {
            frame.setShowRectF(getDisplayRectF()).setTimelineRange(timelineStart, timelineEnd);
        }
    }

    /**
     * The show rect with the scale applied about its center (fractions of the output).
     */
    private RectF getDisplayRectF() {
        RectF rect = new RectF(showRectF);
        float w = rect.width() * scale / 2;
        float h = rect.height() * scale / 2;
        rect.set(rect.centerX() - w, rect.centerY() - h, rect.centerX() + w, rect.centerY() + h);
        return rect;
    }

    /**
     * Moves the frame so its center is at center (fractions of the output).
     */
    public void setCenter(PointF center) {
        showRectF.offset(center.x - showRectF.centerX(), center.y - showRectF.centerY());
        pointFList = null;
    }

    public void offSetCenter(float dx, float dy) {
        showRectF.offset(dx, dy);
        pointFList = null;
    }

    public void setScale(float scale) {
        this.scale = scale;
        pointFList = null;
    }

    /**
     * Scales by factor, as a pinch does.
     */
    public void offSetScale(float factor) {
        scale *= factor;
        pointFList = null;
    }

    /**
     * Turns the frame to angle degrees.
     */
    public void rotateCaption(float angle) {
        this.angle = angle;
        pointFList = null;
    }

    /**
     * The text laid into the frame.
     */
    public void setText(String text) {
        this.text = text;
    }

    /**
     * The colour of the text; -1 for the style's own.
     */
    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /**
     * The in/out animation; null for none.
     */
    public void setAnimation(CaptionAnimation animation) {
        this.animation = animation;
    }

    public int getTextAlignment() {
        return textAlignment;
    }

    public void setTextAlignment(int textAlignment) {
        this.textAlignment = textAlignment;
    }

    /**
     * Key frames moving the caption; a copy is kept.
     */
    public void setAnimList(List<AnimationObject> list) {
        animList = list == null ? new ArrayList<AnimationObject>() : new ArrayList<>(list);
    }

    public List<AnimationObject> getAnimationObjectList() {
        return animList;
    }

    /**
     * The frame as shown (fractions of the output, scale included): the show rect becomes it at
     * the current scale.
     */
    public void updateDisplayRectF(RectF displayRect) {
        float w = displayRect.width() / scale / 2;
        float h = displayRect.height() / scale / 2;
        showRectF.set(displayRect.centerX() - w, displayRect.centerY() - h,
                displayRect.centerX() + w, displayRect.centerY() + h);
        pointFList = null;
    }

    /**
     * The frame's corners as the editor drew them (preview pixels).
     */
    public void updatePointFList(List<PointF> points) {
        pointFList = points == null ? null : new ArrayList<>(points);
    }

    /**
     * The frame's corners in preview pixels (left-top, right-top, right-bottom, left-bottom):
     * those the editor set, else the scaled show rect turned by the angle.
     */
    public List<PointF> getListPoint() {
        if (pointFList != null) {
            return new ArrayList<>(pointFList);
        }
        float width = virtualVideoView == null ? 1 : virtualVideoView.getWidth();
        float height = virtualVideoView == null ? 1 : virtualVideoView.getHeight();
        RectF rect = getDisplayRectF();
        float[] points = {rect.left * width, rect.top * height, rect.right * width,
                rect.top * height, rect.right * width, rect.bottom * height,
                rect.left * width, rect.bottom * height};
        Matrix matrix = new Matrix();
        matrix.setRotate(angle, rect.centerX() * width, rect.centerY() * height);
        matrix.mapPoints(points);
        List<PointF> corners = new ArrayList<>();
        for (int i = 0; i < points.length; i += 2) {
            corners.add(new PointF(points[i], points[i + 1]));
        }
        return corners;
    }

    /**
     * Rebuilds this caption in the given project's bound preview.
     */
    public void updateCaption(VirtualVideo video) {
        syncFrames();
        if (video != null && virtualVideoView != null) {
            video.updateCaption(virtualVideoView, this);
        }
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
        syncFrames();
        if (virtualVideo != null && virtualVideoView != null) {
            virtualVideo.updateCaption(virtualVideoView, this);
        }
    }

    /**
     * Shows this caption in the bound preview. The frames are laid out again (current placement
     * and range) when relayout is set or the caption is in edit mode, where layout always runs;
     * otherwise they are shown as last laid out.
     */
    public void apply(boolean relayout) {
        if (relayout || editing) {
            syncFrames();
        }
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
     * Copies the frames, range, frame style and its placement, text, its alignment and colour,
     * the animation, the key frames and the corners; not the preview binding.
     */
    @Override
    public CaptionObject clone() {
        CaptionObject other = new CaptionObject();
        for (CaptionLiteObject item : list) {
            other.list.add(item.clone());
        }
        other.timelineStart = timelineStart;
        other.timelineEnd = timelineEnd;
        other.showRectF.set(showRectF);
        other.textRectF.set(textRectF);
        other.scale = scale;
        other.angle = angle;
        other.frameType = frameType;
        other.framePath = framePath;
        other.stretch = stretch;
        other.ninePitch = ninePitch;
        other.onlyOne = onlyOne;
        other.text = text;
        other.textColor = textColor;
        other.animation = animation;
        other.textAlignment = textAlignment;
        other.setAnimList(animList);
        other.updatePointFList(pointFList);
        return other;
    }
}
