package com.pelvovik.model;

import com.alvaza.models.caption.CaptionLiteObject;

/**
 * The cover of the work: a picture shown as a lite caption at the head, taken from the video at
 * coverTime (s) or from a photo at photoPath.
 */
public class MediaCoverInfo {

    private CaptionLiteObject cover;
    private boolean coverVideo;
    private float coverTime;
    private String photoPath;

    public MediaCoverInfo() {
    }

    public CaptionLiteObject getCover() {
        return cover;
    }

    public void setCover(CaptionLiteObject cover) {
        this.cover = cover;
    }

    public boolean isCoverVideo() {
        return coverVideo;
    }

    public void setCoverVideo(boolean coverVideo) {
        this.coverVideo = coverVideo;
    }

    public float getCoverTime() {
        return coverTime;
    }

    public void setCoverTime(float coverTime) {
        this.coverTime = coverTime;
    }

    public String getPhotoPath() {
        return photoPath;
    }

    public void setPhotoPath(String photoPath) {
        this.photoPath = photoPath;
    }

    /**
     * Takes over every value of info; a null info clears the cover.
     */
    public void setData(MediaCoverInfo info) {
        if (info == null) {
            cover = null;
            coverVideo = false;
            coverTime = 0;
            photoPath = null;
            return;
        }
        cover = info.cover != null ? info.cover.clone() : null;
        coverVideo = info.coverVideo;
        coverTime = info.coverTime;
        photoPath = info.photoPath;
    }

    @Override
    public MediaCoverInfo clone() {
        MediaCoverInfo info = new MediaCoverInfo();
        info.setData(this);
        return info;
    }
}
