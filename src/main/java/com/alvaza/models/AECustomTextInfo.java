package com.alvaza.models;

/**
 * Custom text for an AE text fragment: the text and the time (seconds) its focus ends at.
 */
public class AECustomTextInfo {
    private String text;
    private float endTime;

    public AECustomTextInfo(String text, float endTime) {
        this.text = text;
        this.endTime = endTime;
    }

    public String getText() {
        return text;
    }

    public float getEndTime() {
        return endTime;
    }
}
