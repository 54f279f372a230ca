package com.pelvovik.handler.helper;

import android.graphics.PointF;

import com.alvaza.models.caption.CaptionAnimation;
import com.pelvovik.model.WordInfo;
import com.pelvovik.ui.CaptionDrawRect;

import java.util.ArrayList;
import java.util.List;

/**
 * Moves the on-screen frame of the caption being edited with the caption's in and out animation
 * while the preview plays: a move slides the frame in from the left edge and out past the right
 * one, a fade fades it. Each side lasts the animation's fade-in time (1 s when unset).
 */
public class UIAnimHandler {

    private int mWidth, mHeight;
    private CaptionDrawRect mDrawRect;
    private WordInfo mWordInfo;
    private CaptionAnimation mAnimation;
    private final List<PointF> mList = new ArrayList<>();

    public UIAnimHandler(int width, int height, CaptionDrawRect drawRect) {
        setSize(width, height);
        mDrawRect = drawRect;
    }

    public void setSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setCaptionDrawRect(CaptionDrawRect drawRect) {
        mDrawRect = drawRect;
    }

    /**
     * The caption's frame as it stands is the rest position of its animation.
     */
    public void previewEditWord(WordInfo wordInfo) {
        previewWord(wordInfo, wordInfo.getCaptionObject().getListPoint(), wordInfo.getCaptionAnimation());
    }

    public void previewWord(WordInfo wordInfo, List<PointF> list, CaptionAnimation animation) {
        mWordInfo = wordInfo;
        mAnimation = animation;
        mList.clear();
        if (list != null) {
            for (PointF p : list)
                mList.add(new PointF(p.x, p.y));
        }
    }

    /**
     * @param ms the preview's position on the timeline
     */
    public void setProgress(int ms) {
        if (mDrawRect == null || mWordInfo == null || mAnimation == null || mList.size() < 4)
            return;
        int length = mAnimation.getFadeIn() > 0 ? (int) (mAnimation.getFadeIn() * 1000) : 1000;
        float in = (ms - mWordInfo.getStart()) / (float) length;
        float out = (mWordInfo.getEnd() - ms) / (float) length;
        CaptionAnimation.CaptionAnimationType type = in < out ? mAnimation.getAnimationTypeIn() : mAnimation.getAnimationTypeOut();
        // A side without an animation (null) keeps the frame in place.
        float rate = type == null ? 1f : Math.max(0f, Math.min(1f, Math.min(in, out)));
        if (type == CaptionAnimation.CaptionAnimationType.MO_ANIMATION_TYPE_FADE) {
            mDrawRect.setAlpha(rate);
            mDrawRect.drawFrame(mList);
            return;
        }
        mDrawRect.setAlpha(1f);
        // Left of its place while coming in, right of it while going out.
        float dx = (1 - rate) * mWidth * (in < out ? -1 : 1);
        List<PointF> moved = new ArrayList<>();
        for (PointF p : mList)
            moved.add(new PointF(p.x + dx, p.y));
        mDrawRect.drawFrame(moved);
    }

    /**
     * The frame back at its rest position.
     */
    public void resetCenter() {
        if (mDrawRect != null && mList.size() >= 4) {
            mDrawRect.setAlpha(1f);
            mDrawRect.drawFrame(mList);
        }
    }

    public void clearEdit() {
        mWordInfo = null;
        mAnimation = null;
        mList.clear();
        mDrawRect = null;
    }
}
