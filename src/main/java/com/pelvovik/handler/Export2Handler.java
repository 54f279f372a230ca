package com.pelvovik.handler;

import com.alvaza.VirtualVideo;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.pelvovik.model.CollageInfo;

import java.util.List;

/**
 * Loads the document's layers into a VirtualVideo, the same way for the preview and for export.
 */
public class Export2Handler {

    /**
     * Adds the effects (filters first, as the list gives them) to the video's effect list. A
     * rejected effect is skipped.
     */
    public static void updateEffects(VirtualVideo video, List<EffectInfo> effectInfos) {
        if (video == null || effectInfos == null) {
            return;
        }
        for (EffectInfo info : effectInfos) {
            if (info == null) {
                continue;
            }
            try {
                video.addEffect(info);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Adds each picture-in-picture layer's media over the main track, in list order (later
     * layers on top).
     */
    public static void loadMix(VirtualVideo video, List<CollageInfo> collageInfos) {
        if (video == null || collageInfos == null) {
            return;
        }
        for (CollageInfo info : collageInfos) {
            MediaObject media = info == null ? null : info.getMediaObject();
            if (media != null) {
                video.addPIPMediaObject(media);
            }
        }
    }
}
