// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

/**
 * Video settings of an export, and what a probe found about a media file (size, frame rate, bit
 * rate, time range in ms).
 */
public class ExportConfiguration2 {
    private int width;
    private int height;
    private int frameRate = 30;
    private int bitRate;
    private int keyFrameTime = 1;
    private int encoderType;
    private int profile;
    private int profileLevel;
    private int backgroundColor;
    private int timeStart;
    private int timeEnd;
    private boolean enableHWDecoder = true;
    private boolean enableHWEncoder = true;
    private boolean hwDecoderOption = true;
    private boolean optimizeForNet;

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public int getBitRate() {
        return bitRate;
    }

    public void setBitRate(int bitRate) {
        this.bitRate = bitRate;
    }

    public int getKeyFrameTime() {
        return keyFrameTime;
    }

    public void setKeyFrameTime(int keyFrameTime) {
        this.keyFrameTime = keyFrameTime;
    }

    public int getEncoderType() {
        return encoderType;
    }

    public void setEncoderType(int encoderType) {
        this.encoderType = encoderType;
    }

    public void setProfileLevel(int profile, int level) {
        this.profile = profile;
        this.profileLevel = level;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public int getTimeStart() {
        return timeStart;
    }

    public int getTimeEnd() {
        return timeEnd;
    }

    /**
     * The media's time range in ms, as a probe found it.
     */
    public void setTimeRange(int start, int end) {
        timeStart = start;
        timeEnd = end;
    }

    public boolean isEnableHWDecoder() {
        return enableHWDecoder;
    }

    public void setEnableHWDecoder(boolean enable) {
        enableHWDecoder = enable;
    }

    public boolean isEnableHWEncoder() {
        return enableHWEncoder;
    }

    public void setEnableHWEncoder(boolean enable) {
        enableHWEncoder = enable;
    }

    public void setHWDecoderOption(boolean enable) {
        hwDecoderOption = enable;
    }

    public boolean isOptimizeForNet() {
        return optimizeForNet;
    }

    public void setOptimizeForNet(boolean optimize) {
        optimizeForNet = optimize;
    }
}
