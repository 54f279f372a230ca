package com.pelvovik.model;

import com.alvaza.models.MediaObject;
import com.pelvovik.utils.IMediaParamImp;

/**
 * The editor's tag on a media object: its file, whether it is a text picture made in
 * ExtPhotoActivity (isExtPic 1, with the text picture's data in extpic), its filter params and
 * its animation.
 */
public class VideoOb {

    public int isExtPic;
    private final String path;
    private String extpic;
    private IMediaParamImp mediaParamImp;
    private AnimInfo animInfo;
    private MediaAnimParam animParam;

    public VideoOb(MediaObject mediaObject) {
        this(mediaObject.getMediaPath());
    }

    private VideoOb(String path) {
        this.path = path;
    }

    public static VideoOb createVideoOb(String path) {
        return new VideoOb(path);
    }

    public String getPath() {
        return path;
    }

    public String getExtpic() {
        return extpic;
    }

    /**
     * Marks the media as a text picture with its data.
     */
    public void setExtpic(String extpic) {
        this.extpic = extpic;
        isExtPic = extpic != null ? 1 : 0;
    }

    public IMediaParamImp getMediaParamImp() {
        return mediaParamImp;
    }

    public void setMediaParamImp(IMediaParamImp mediaParamImp) {
        this.mediaParamImp = mediaParamImp;
    }

    public AnimInfo getAnimInfo() {
        return animInfo;
    }

    public void setAnimInfo(AnimInfo animInfo) {
        this.animInfo = animInfo;
    }

    public MediaAnimParam getAnimParam() {
        return animParam;
    }

    public void setAnimParam(MediaAnimParam animParam) {
        this.animParam = animParam;
    }
}
