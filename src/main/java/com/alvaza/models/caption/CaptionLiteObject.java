package com.alvaza.models.caption;

import android.content.Context;
import android.graphics.RectF;

import com.alvaza.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 轻量字幕：一张已渲染好的字幕图片（path），显示区域（相对输出的 0..1 矩形）和时间线范围（秒）。
 */
public class CaptionLiteObject {
    private String path;
    private RectF showRectF = new RectF();
    private float timelineStart;
    private float timelineEnd;
    private boolean appliedByMask;
    private List<AnimationObject> animationList;
    private transient Object bindInternalObject;

    public CaptionLiteObject(Context context, String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public CaptionLiteObject setShowRectF(RectF rectF) {
        showRectF = rectF == null ? new RectF() : new RectF(rectF);
        return this;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    /**
     * @param start start, seconds
     * @param end   end, seconds
     */
    public CaptionLiteObject setTimelineRange(float start, float end) {
        timelineStart = start;
        timelineEnd = end;
        return this;
    }

    public float getTimelineStart() {
        return timelineStart;
    }

    public float getTimelineEnd() {
        return timelineEnd;
    }

    /**
     * A caption applied by mask is built as a blend visual instead of a caption SEO.
     */
    public CaptionLiteObject setAppliedByMask(boolean appliedByMask) {
        this.appliedByMask = appliedByMask;
        return this;
    }

    public boolean isAppliedByMask() {
        return appliedByMask;
    }

    public CaptionLiteObject setAnimationList(List<AnimationObject> list) {
        animationList = list == null ? null : new ArrayList<>(list);
        return this;
    }

    public List<AnimationObject> getAnimationList() {
        return animationList;
    }

    /**
     * True when the caption moves by its own key-frame list.
     */
    public boolean isAnimTypeByAnimationList() {
        return animationList != null && !animationList.isEmpty();
    }

    /**
     * Binds the engine object(s) built for this caption (an SEO or a list of SEOs); null unbinds.
     */
    public void bindInternalObject(Object object) {
        bindInternalObject = object;
    }

    public Object getBindInternalObject() {
        return bindInternalObject;
    }

    /**
     * Copies everything but the bound engine object.
     */
    @Override
    public CaptionLiteObject clone() {
        CaptionLiteObject other = new CaptionLiteObject(null, path);
        other.showRectF = new RectF(showRectF);
        other.timelineStart = timelineStart;
        other.timelineEnd = timelineEnd;
        other.appliedByMask = appliedByMask;
        other.animationList = animationList == null ? null : new ArrayList<>(animationList);
        return other;
    }
}
