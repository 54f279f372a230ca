/*
 * Holds one sticker's timeline range in ms, its place on the preview and the lite captions
 * rendered for it, whose own ranges are in seconds. setTimelineRange, setEnd and offset change the
 * sticker's range and move every lite caption in the list with it. removeListLiteObject deletes
 * the lite captions from a VirtualVideo and then empties the list. clone builds a separate copy
 * with its own centre array, rect, lite caption objects and animation list.
 */
package com.pelvovik.model;

import android.graphics.Rect;

import com.alvaza.VirtualVideo;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.caption.CaptionLiteObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One sticker on the timeline from start to end (ms): its style (pid), category and icon, place
 * (left/top and centre as fractions of the preview), size (disf), angle, the original rect of its
 * view, the preview's size and aspect, and its key frames (as a caption's). StickerExportHandler
 * renders it into lite captions, kept in getList until removeListLiteObject takes them off the
 * engine.
 */
public class StickerInfo {

    private int id;
    private int styleId;
    private int level;
    /**
     * start and end are in ms, but each lite caption's range is in seconds, so every method that
     * moves them converts by 1000.
     */
    private int start;
    private int end;
    private String category;
    private String icon;
    private String text;
    private int textColor = -1;
    private float textSize;
    private int shadowColor;
    private String ttfLocalPath;
    private double left;
    private double top;
    /**
     * The centre defaults to the preview's middle. getCenterxy and setCenterxy share this array
     * without copying it, and only clone copies it.
     */
    private float[] centerxy = new float[]{0.5f, 0.5f};
    private float disf = 1f;
    private float rotateAngle;
    private Rect rectOriginal = new Rect();
    private float parentWidth;
    private float parentHeight;
    private float previewAsp;
    /**
     * Final, so getList always hands out this same list, and callers add the rendered lite
     * captions to it.
     */
    private final ArrayList<CaptionLiteObject> list = new ArrayList<>();
    private List<AnimationObject> animList = new ArrayList<>();

    public StickerInfo() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    /**
     * Keeps the current start and rescales the lite captions to the new length.
     */
    public void setEnd(int end) {
        setTimelineRange(start, end);
    }

    /**
     * Lays the sticker from start to end (ms), its lite captions too.
     */
    public void setTimelineRange(int start, int end) {
        int oldStart = this.start;
        int oldEnd = this.end;
        this.start = start;
        this.end = end;
        // Frames keep their place within the sticker's span.
        float scale = oldEnd > oldStart ? (end - start) / (float) (oldEnd - oldStart) : 1f;
        for (CaptionLiteObject lite : list) {
            float s = start + (lite.getTimelineStart() * 1000 - oldStart) * scale;
            float e = start + (lite.getTimelineEnd() * 1000 - oldStart) * scale;
            // Only the end is clamped to the sticker's new end, and the start is left as computed.
            lite.setTimelineRange(s / 1000f, Math.min(e, end) / 1000f);
        }
    }

    /**
     * Moves the sticker by ms.
     */
    public void offset(int ms) {
        this.start += ms;
        this.end += ms;
        for (CaptionLiteObject lite : list) {
            // Shifts both ends in seconds. For example, 250 ms adds 0.25 s, and the frames keep
            // their lengths.
            lite.setTimelineRange(lite.getTimelineStart() + ms / 1000f, lite.getTimelineEnd() + ms / 1000f);
        }
    }

    /**
     * Moves the sticker by ms when the head changes.
     */
    public void offTimeLine(int ms) {
        offset(ms);
    }

    public String getCategory() {
        return category;
    }

    public String getIcon() {
        return icon;
    }

    public void setCategory(String category, String icon) {
        this.category = category;
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public int getShadowColor() {
        return shadowColor;
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
    }

    public String getTtfLocalPath() {
        return ttfLocalPath;
    }

    public double getLeft() {
        return left;
    }

    public void setLeft(double left) {
        this.left = left;
    }

    public double getTop() {
        return top;
    }

    public void setTop(double top) {
        this.top = top;
    }

    public float[] getCenterxy() {
        return centerxy;
    }

    public void setCenterxy(float[] centerxy) {
        this.centerxy = centerxy;
    }

    public float getDisf() {
        return disf;
    }

    public void setDisf(float disf) {
        this.disf = disf;
    }

    public float getRotateAngle() {
        return rotateAngle;
    }

    public void setRotateAngle(float rotateAngle) {
        this.rotateAngle = rotateAngle;
    }

    public Rect getRectOriginal() {
        return rectOriginal;
    }

    public void setRectOriginal(Rect rectOriginal) {
        // Copies the rect so later changes to the caller's Rect don't reach this one, and null
        // becomes an empty rect.
        this.rectOriginal = rectOriginal != null ? new Rect(rectOriginal) : new Rect();
    }

    public float getParentWidth() {
        return parentWidth;
    }

    public float getParentHeight() {
        return parentHeight;
    }

    public void setParent(float width, float height) {
        parentWidth = width;
        parentHeight = height;
    }

    public float getPreviewAsp() {
        return previewAsp;
    }

    public void setPreviewAsp(float previewAsp) {
        this.previewAsp = previewAsp;
    }

    public ArrayList<CaptionLiteObject> getList() {
        return list;
    }

    /**
     * Key frames moving the sticker; a copy is kept.
     */
    public void setAnimList(List<AnimationObject> list) {
        // The list is copied but its AnimationObjects are shared. A null argument throws from the
        // ArrayList constructor.
        animList = new ArrayList<>(list);
    }

    public List<AnimationObject> getAnimationObjectList() {
        return animList;
    }

    /**
     * Takes the rendered frames off the engine and forgets them.
     */
    public void removeListLiteObject(VirtualVideo video) {
        // With a null video the engine deletion is skipped, but the list is still cleared.
        if (video != null) {
            for (CaptionLiteObject lite : list) {
                video.deleteSubtitleObject(lite);
            }
        }
        list.clear();
    }

    @Override
    public StickerInfo clone() {
        StickerInfo info = new StickerInfo();
        info.id = id;
        info.styleId = styleId;
        info.level = level;
        info.start = start;
        info.end = end;
        info.category = category;
        info.icon = icon;
        info.text = text;
        info.textColor = textColor;
        info.textSize = textSize;
        info.shadowColor = shadowColor;
        info.ttfLocalPath = ttfLocalPath;
        info.left = left;
        info.top = top;
        info.centerxy = centerxy.clone();
        info.disf = disf;
        info.rotateAngle = rotateAngle;
        info.rectOriginal = new Rect(rectOriginal);
        info.parentWidth = parentWidth;
        info.parentHeight = parentHeight;
        info.previewAsp = previewAsp;
        // Each lite caption is cloned into the copy's own list, so the two stickers hold separate
        // lite caption objects.
        for (CaptionLiteObject lite : list) {
            info.list.add(lite.clone());
        }
        // setAnimList gives the copy its own list, while the AnimationObjects stay shared.
        info.setAnimList(animList);
        return info;
    }
}
