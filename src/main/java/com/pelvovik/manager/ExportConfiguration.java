/*
 * Collects export settings in one mutable object whose public fields are read directly; Builder
 * fills a single instance through chained setters and hands it out with get. Any setting not given
 * keeps Java's default, so savePath is null, videoDuration is 0 (no limit), the text watermark is
 * off and the numbers are 0. Only videoMaxWH is private and read through getVideoMaxWH; the other
 * fields stay writable after building.
 */
package com.pelvovik.manager;

/**
 * Export settings, made with Builder. Durations are in seconds.
 */
public class ExportConfiguration {

    /**
     * Folder for exported videos; null means the SDK's own folder.
     */
    public String savePath;
    /**
     * Set through setVideoBitRate, whose value is in Mbit/s; it stays 0 when never set.
     */
    public double videoBitRate;
    public int videoFrameRate;
    public String trailerPath;
    public float trailerDuration;
    /**
     * Longest export, 0 or less means no limit.
     */
    public float videoDuration;
    public float importVideoDuration;
    public String watermarkPath;
    public int watermarkGravity;
    public int xAdj;
    public int yAdj;
    public int watermarkShowMode;
    public boolean enableTextWatermark;
    public String textWatermarkContent;
    public int textWatermarkSize;
    public int textWatermarkColor;
    public int textWatermarkShadowColor;
    /**
     * Private unlike the others, so once built it can only be read through getVideoMaxWH; it is 0
     * when never set.
     */
    private int videoMaxWH;

    /**
     * Private, so a configuration can only come from Builder.
     */
    private ExportConfiguration() {
    }

    /**
     * Longest side of the exported video in px.
     */
    public int getVideoMaxWH() {
        return videoMaxWH;
    }

    public static class Builder {

        /**
         * One configuration per Builder: each setter writes into it and get returns this same
         * object every time, so two get calls on one Builder give the same instance.
         */
        private final ExportConfiguration mConfig = new ExportConfiguration();

        /**
         * Each setter returns the Builder itself so calls can be chained; calling a setter twice
         * keeps the last value.
         */
        public Builder setSavePath(String path) {
            mConfig.savePath = path;
            return this;
        }

        public Builder setVideoMaxWH(int maxWH) {
            mConfig.videoMaxWH = maxWH;
            return this;
        }

        /**
         * @param bitRate Mbit/s
         */
        public Builder setVideoBitRate(double bitRate) {
            mConfig.videoBitRate = bitRate;
            return this;
        }

        public Builder setVideoFrameRate(int frameRate) {
            mConfig.videoFrameRate = frameRate;
            return this;
        }

        public Builder setTrailerPath(String path) {
            mConfig.trailerPath = path;
            return this;
        }

        public Builder setTrailerDuration(float duration) {
            mConfig.trailerDuration = duration;
            return this;
        }

        public Builder setVideoDuration(float duration) {
            mConfig.videoDuration = duration;
            return this;
        }

        public Builder setImportVideoDuration(float duration) {
            mConfig.importVideoDuration = duration;
            return this;
        }

        /**
         * @param path image path (asset:// for bundled assets); null for no image watermark
         */
        public Builder setWatermarkPath(String path) {
            mConfig.watermarkPath = path;
            return this;
        }

        public Builder setWatermarkGravity(int gravity) {
            mConfig.watermarkGravity = gravity;
            return this;
        }

        /**
         * Watermark margins from the edges named by the gravity.
         */
        public Builder setAdj(int xAdj, int yAdj) {
            mConfig.xAdj = xAdj;
            mConfig.yAdj = yAdj;
            return this;
        }

        public Builder setWatermarkShowMode(int mode) {
            mConfig.watermarkShowMode = mode;
            return this;
        }

        /**
         * Only stores the flag; the content, size and colours are set on their own and are kept
         * even when this is false.
         */
        public Builder enableTextWatermark(boolean enable) {
            mConfig.enableTextWatermark = enable;
            return this;
        }

        public Builder setTextWatermarkContent(String content) {
            mConfig.textWatermarkContent = content;
            return this;
        }

        public Builder setTextWatermarkSize(int size) {
            mConfig.textWatermarkSize = size;
            return this;
        }

        public Builder setTextWatermarkColor(int color) {
            mConfig.textWatermarkColor = color;
            return this;
        }

        public Builder setTextWatermarkShadowColor(int color) {
            mConfig.textWatermarkShadowColor = color;
            return this;
        }

        /**
         * The configuration made so far; later builder calls still change it.
         */
        public ExportConfiguration get() {
            return mConfig;
        }
    }
}
