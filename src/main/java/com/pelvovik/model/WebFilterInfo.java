/*
 * Carries one downloadable filter's details. id and url are set only by the constructors, while
 * cover, name, local path, update time, material id and vip flag can be changed afterwards through
 * setters.
 */
package com.pelvovik.model;

/**
 * A lookup filter material from the server: its file url, cover, name, local path once
 * downloaded, update time, material id and vip flag.
 */
public class WebFilterInfo {

    private int id;
    private String url;
    private String cover;
    private String name;
    private String localPath;
    private long updatetime;
    /**
     * Neither constructor sets materialId or vip, so they stay 0 and false until their setters are
     * called.
     */
    private int materialId;
    private boolean vip;

    /**
     * Used when no id is known, and passes 0 as the id.
     */
    public WebFilterInfo(String url, String cover, String name, String localPath, long updatetime) {
        this(0, url, cover, name, localPath, updatetime);
    }

    public WebFilterInfo(int id, String url, String cover, String name, String localPath, long updatetime) {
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

    public int getMaterialId() {
        return materialId;
    }

    public void setMaterialId(int materialId) {
        this.materialId = materialId;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
