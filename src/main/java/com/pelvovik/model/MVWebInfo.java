/*
 * Holds one MV material's values. It has plain getters and most have setters, with no checks or
 * derived values. The constructor takes six of the eight fields; headDuration and lastDuration
 * start at 0 until their setters run.
 */
package com.pelvovik.model;

/**
 * An MV material: its registered id (-1 until registered), video url, cover, name, local folder,
 * update time and head/last durations.
 */
public class MVWebInfo {

    private int id;
    private String url;
    private String cover;
    private String name;
    private String localPath;
    private long updatetime;
    private float headDuration;
    private float lastDuration;

    /**
     * Stores every argument as given, without checks; a null url, cover, name or localPath stays
     * null.
     */
    public MVWebInfo(int id, String url, String cover, String name, String localPath, long updatetime) {
        this.id = id;
        this.url = url;
        this.cover = cover;
        this.name = name;
        this.localPath = localPath;
        this.updatetime = updatetime;
    }

    public int getId() {
        return id;
    }

    /**
     * Lets the id change after construction, so the value from getId may differ from the one
     * passed in.
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * url has no setter, so a different video url needs a new object.
     */
    public String getUrl() {
        return url;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }

    public float getHeadDuration() {
        return headDuration;
    }

    public void setHeadDuration(float headDuration) {
        this.headDuration = headDuration;
    }

    public float getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(float lastDuration) {
        this.lastDuration = lastDuration;
    }
}
