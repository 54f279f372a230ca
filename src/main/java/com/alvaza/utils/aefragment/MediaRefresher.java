/*
 * Pushes a media object's current blend settings and animations onto the image objects already
 * built for it. The target is the background plate when it is not null, and otherwise each object
 * in vlist. After that, each target is marked dirty. The plate takes the whole animation through
 * applyAnimation, while list items get each valid animation group one at a time. When both
 * arguments are null, nothing changes.
 */
package com.alvaza.utils.aefragment;

import android.graphics.Rect;

import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.MediaObject;

import java.util.List;

public class MediaRefresher {
    private static String TAG = "MediaRefreshUtils";

    public static void refresh(MediaObject mediaObject, ImageObject backgroundplate,
                               List<ImageObject> vlist) {
        if (backgroundplate != null) {
            AnimationBuilder.applyBlend(mediaObject, backgroundplate);
            backgroundplate.setBlendParameters(mediaObject.getBlendParameters());
        } else if (vlist != null) {
            for (ImageObject imageObject : vlist) {
                AnimationBuilder.applyBlend(mediaObject, imageObject);
                imageObject.setBlendParameters(mediaObject.getBlendParameters());
            }
        }

        // This scene rectangle is the one MediaSceneBuilder.buildGroup stored from the output
        // size, and it bounds the animation in both branches.
        final Rect bounds = mediaObject.getInternalObj().getSceneRect();
        if (backgroundplate != null) {
            AnimationBuilder.applyAnimation(false, mediaObject, backgroundplate,
                    true, bounds);
        } else if (vlist != null) {
            for (ImageObject imageObject : vlist) {
                if (mediaObject.getAnimGroupList() != null && mediaObject.getAnimGroupList().size() > 0) {
                    List<AnimationGroup> animationGroups = mediaObject.getAnimGroupList();
                    int count = animationGroups.size();
                    for (int index = 0; index < count; index++) {
                        AnimationGroup animationGroup = animationGroups.get(index);
                        if (animationGroup.isValid()) {
                            // Only the first animation object's flag decides, so list items skip
                            // any group whose first object is shown by RectF.
                            final boolean showByRectF = animationGroup.getAnimationObjectList().get(0).isShowByRectF();
                            if (!showByRectF) {
                                AnimationBuilder.applyGroup(imageObject,
                                        mediaObject, animationGroup, bounds);
                            }
                        }
                    }
                }
            }
        }

        if (backgroundplate != null) {
            backgroundplate.setDirty(true);
        } else if (vlist != null) {
            for (ImageObject imageObject : vlist) {
                imageObject.setDirty(true);
            }
        }
    }
}
