package com.pelvovik.model;

import com.alvaza.models.AnimationObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A clip animation: its name, cover, file URL (null for the built-in entries), the category flag it
 * was loaded with, the local file path, whether that file is there, and the key frames read from it.
 */
public class AnimInfo {

    private final String name;
    private final String cover;
    private final String url;
    private int flag;
    private String localFilePath;
    private boolean downloaded;
    private List<AnimationObject> list = new ArrayList<>();

    public AnimInfo(String name, String url, String cover) {
        this.name = name;
        this.url = url;
        this.cover = cover;
    }

    public AnimInfo(String name, String cover, int flag, String url) {
        this(name, url, cover);
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }

    public int getFlag() {
        return flag;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public List<AnimationObject> getList() {
        return list;
    }

    public void setList(List<AnimationObject> list) {
        this.list = list;
    }
}
