package com.pelvovik.model;

import android.graphics.Rect;
import android.graphics.RectF;
import android.util.SparseArray;

import com.pelvovik.utils.CommonStyleUtils;

/**
 * One sticker or subtitle style material: the server entry (code, file url in caption, cover in
 * icon, vip flag, update time) and, once downloaded and read from its folder, its frames and text
 * layout.
 */
public class StyleInfo {

    /**
     * One frame of the style: its picture file and the time it shows at.
     */
    public static class FrameInfo {
        public int time;
        public String pic;
    }

    public String code;
    public String caption;
    public String icon;
    public String category;
    public String mlocalpath;
    public int pid;
    public int index;
    public int isVip;
    public int materialId;
    public long nTime;
    public int type;
    public boolean isdownloaded;
    public boolean lashen;
    public boolean onlyone;
    public float disf = 1f;
    public float rotateAngle;
    public float[] centerxy = new float[]{0.5f, 0.5f};
    public RectF mShowRectF = new RectF();
    public CommonStyleUtils.STYPE st;
    public final SparseArray<FrameInfo> frameArray = new SparseArray<>();

    private final boolean bUseCustomApi;
    private final boolean bSub;
    private String hint;
    private int textDefaultColor = -1;
    private RectF textRectF = new RectF();
    private Rect ninePitch;
    private boolean setSizeW;

    public StyleInfo(boolean bUseCustomApi, boolean bSub) {
        this.bUseCustomApi = bUseCustomApi;
        this.bSub = bSub;
    }

    public boolean isbUseCustomApi() {
        return bUseCustomApi;
    }

    public boolean isSub() {
        return bSub;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getTextDefaultColor() {
        return textDefaultColor;
    }

    public void setTextDefaultColor(int textDefaultColor) {
        this.textDefaultColor = textDefaultColor;
    }

    public RectF getTextRectF() {
        return textRectF;
    }

    public void setTextRectF(RectF textRectF) {
        this.textRectF = textRectF;
    }

    public Rect getNinePitch() {
        return ninePitch;
    }

    public void setNinePitch(Rect ninePitch) {
        this.ninePitch = ninePitch;
    }

    public boolean isSetSizeW() {
        return setSizeW;
    }

    public void setSetSizeW(boolean setSizeW) {
        this.setSizeW = setSizeW;
    }
}
