package com.pelvovik.model;

import com.pelvovik.api.IShortVideoInfo;

/**
 * A draft. It has id -1 until the draft store (database.DraftData) saves it.
 */
public class ShortVideoInfoImp implements IShortVideoInfo {

    private int id = -1;
    private final long createTime;
    private float duration;
    private String cover;

    /**
     * @param createTime ms since the epoch
     * @param duration   seconds
     */
    public ShortVideoInfoImp(long createTime, float duration) {
        this.createTime = createTime;
        this.duration = duration;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public long getCreateTime() {
        return createTime;
    }

    @Override
    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    @Override
    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }
}
