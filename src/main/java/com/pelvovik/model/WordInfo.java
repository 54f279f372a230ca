package com.pelvovik.model;

import android.graphics.PointF;

import com.alvaza.models.caption.CaptionAnimation;
import com.alvaza.models.caption.CaptionObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One caption on the timeline from start to end (ms): its text, style, size (disf), angle,
 * centre (fractions of the frame), corner points and animation. The engine caption is
 * getCaptionObject, whose timeline follows every change of the range.
 */
public class WordInfo {

    private int id;
    private int styleId;
    private int level;
    private int start;
    private int end;
    private String inputText;
    private float disf = 1f;
    private float rotateAngle;
    private float[] centerxy = new float[]{0.5f, 0.5f};
    private float parentWidth;
    private float parentHeight;
    private List<PointF> listPointF = new ArrayList<>();
    private CaptionAnimation captionAnimation;
    private int inID;
    private int outID;
    private int textColor = -1;
    private CaptionObject captionObject;

    public WordInfo() {
        captionObject = new CaptionObject();
    }

    public WordInfo(WordInfo info) {
        id = info.id;
        styleId = info.styleId;
        level = info.level;
        start = info.start;
        end = info.end;
        inputText = info.inputText;
        disf = info.disf;
        rotateAngle = info.rotateAngle;
        centerxy = info.centerxy.clone();
        parentWidth = info.parentWidth;
        parentHeight = info.parentHeight;
        listPointF = new ArrayList<>(info.listPointF);
        captionAnimation = info.captionAnimation;
        inID = info.inID;
        outID = info.outID;
        textColor = info.textColor;
        captionObject = info.captionObject.clone();
    }

    public CaptionObject getCaptionObject() {
        return captionObject;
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

    public void setEnd(int end) {
        setTimelineRange(start, end);
    }

    public void setTimelineRange(int start, int end) {
        setTimelineRange(start, end, true);
    }

    /**
     * Lays the caption from start to end (ms); with apply the engine caption follows.
     */
    public void setTimelineRange(int start, int end, boolean apply) {
        this.start = start;
        this.end = end;
        if (apply) {
            captionObject.setTimelineRange(start / 1000f, end / 1000f);
        }
    }

    /**
     * Moves the caption by s seconds.
     */
    public void offset(float s) {
        offTimeLine(Math.round(s * 1000));
    }

    /**
     * Moves the caption by ms.
     */
    public void offTimeLine(int ms) {
        setTimelineRange(start + ms, end + ms, true);
    }

    public String getInputText() {
        return inputText == null ? "" : inputText;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
        captionObject.setText(inputText);
    }

    /**
     * @return the text shown: the input text, or null when none was typed
     */
    public String getText() {
        return inputText;
    }

    /**
     * @return the text colour chosen for this caption, -1 for the style's own
     */
    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        captionObject.setTextColor(textColor);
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

    /**
     * @return the centre as fractions of the parent, from the corner points when there are any
     */
    public float[] getCenterxy() {
        if (listPointF.size() >= 4 && parentWidth > 0 && parentHeight > 0) {
            float x = 0, y = 0;
            for (PointF p : listPointF) {
                x += p.x;
                y += p.y;
            }
            centerxy = new float[]{x / listPointF.size() / parentWidth, y / listPointF.size() / parentHeight};
        }
        return centerxy;
    }

    public void setParent(float width, float height) {
        parentWidth = width;
        parentHeight = height;
    }

    public List<PointF> getListPointF() {
        return listPointF;
    }

    public void setList(List<PointF> list) {
        listPointF = list != null ? new ArrayList<>(list) : new ArrayList<PointF>();
    }

    public CaptionAnimation getCaptionAnimation() {
        return captionAnimation;
    }

    public int getInID() {
        return inID;
    }

    public int getOutID() {
        return outID;
    }

    /**
     * Sets the animation and the ids of the chosen in/out items; a null animation clears it.
     */
    public void setAnimType(CaptionAnimation animation, int inID, int outID) {
        captionAnimation = animation;
        this.inID = inID;
        this.outID = outID;
        captionObject.setAnimation(animation);
    }

    @Override
    public WordInfo clone() {
        return new WordInfo(this);
    }
}
