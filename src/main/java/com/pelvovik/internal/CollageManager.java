package com.pelvovik.internal;

import com.alvaza.VirtualVideo;
import com.pelvovik.model.CollageInfo;

/**
 * Puts the picture-in-picture layers into the editor's preview as they change, in insertion order
 * (later layers draw on top). Split and copy update a layer here before its new part is inserted.
 */
public class CollageManager {

    private static VirtualVideo sVideo;

    /**
     * The editor's preview, or null once the editor is gone.
     */
    public static synchronized void setVideo(VirtualVideo video) {
        sVideo = video;
    }

    public static synchronized void insertCollage(CollageInfo info) {
        if (info != null && sVideo != null) {
            sVideo.updatePIPMediaObject(info.getMediaObject());
        }
    }

    /**
     * Replaces the layer's media in the preview; an unknown layer is inserted.
     */
    public static synchronized void udpate(CollageInfo info) {
        insertCollage(info);
    }

    public static synchronized void remove(CollageInfo info) {
        if (info != null && sVideo != null) {
            sVideo.deletePIPMediaObject(info.getMediaObject());
        }
    }

}
