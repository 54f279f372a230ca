package com.alvaza.models;

/**
 * 片尾：一张图片或一段视频（path），接在成片之后播放 duration 秒，可淡入。
 */
public class Trailer {
    private final String path;
    private final float duration;
    private float fadeDuration;

    /**
     * @param path     image or video shown as the trailer
     * @param duration seconds
     */
    public Trailer(String path, float duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public float getDuration() {
        return duration;
    }

    public Trailer setFadeDuration(float fadeDuration) {
        this.fadeDuration = fadeDuration;
        return this;
    }

    public float getFadeDuration() {
        return fadeDuration;
    }
}
