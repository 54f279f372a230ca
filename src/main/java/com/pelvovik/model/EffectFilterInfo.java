/*
 * Holds one special-effect material. Five values (name, file, cover, updatetime, type) are fixed
 * by the constructor and have getters only. The other seven (id, localPath, coreFilterId, color,
 * duration, materialId, isVip) start at zero or null and are filled in later through setters.
 * Nothing here validates the values or ties them to one another.
 */
package com.pelvovik.model;

/**
 * A special-effect material: the server entry (name, package file url, cover, update time, type)
 * and, once downloaded and registered, its local folder, core filter id, timeline colour and
 * duration.
 */
public class EffectFilterInfo {

    private int id;
    private String name;
    private String file;
    private String cover;
    /**
     * Kept as a long exactly as passed in; this class never compares or converts it.
     */
    private long updatetime;
    private String type;
    private String localPath;
    private int coreFilterId;
    private int color;
    private float duration;
    /**
     * Both ints are only stored and returned, with no range check.
     */
    private int materialId;
    private int isVip;

    /**
     * Leaves id, localPath, coreFilterId, color, duration, materialId and isVip at 0, null or 0f;
     * getters return those defaults until the matching setter runs.
     */
    public EffectFilterInfo(String name, String file, String cover, long updatetime, String type) {
        this.name = name;
        this.file = file;
        this.cover = cover;
        this.updatetime = updatetime;
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public String getFile() {
        return file;
    }

    public String getCover() {
        return cover;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getType() {
        return type;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getCoreFilterId() {
        return coreFilterId;
    }

    public void setCoreFilterId(int coreFilterId) {
        this.coreFilterId = coreFilterId;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public float getDuration() {
        return duration;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }
}
