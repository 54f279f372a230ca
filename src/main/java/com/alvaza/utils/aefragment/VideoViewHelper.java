/*
 * Forwards visuals and descriptors to an EnhancePlaybackView and rebuilds single scenes for it.
 * createSceneGroup uses the BuildHelper held by the VirtualVideo (its helper field) to build one
 * scene at offset 0, then applySceneGroup adds the scene's bound edit object and background image
 * to the new group. setVirtualVideo must be called first; until then createSceneGroup returns
 * null.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.Scene;
import com.alvaza.models.internal.ExtScene;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class VideoViewHelper {
    private String tag = "ExtVirtualVideoView";
    private final VirtualVideoView videoView;
    private EnhancePlaybackView playbackView;
    private VirtualVideo virtualVideo;

    public VideoViewHelper(final VirtualVideoView videoView, EnhancePlaybackView playbackView) {
        this.videoView = videoView;
        this.playbackView = playbackView;
    }

    public void setVirtualVideo(VirtualVideo virtualVideo) {
        this.virtualVideo = virtualVideo;
    }

    /**
     * The descriptor is released in the finally block, even when applying it throws, so callers
     * must not reuse it afterwards.
     */
    public boolean applyDescriptor(final T descriptor, boolean refresh) {
        try {
            return playbackView.applyDescriptor(descriptor, refresh);
        } finally {
            descriptor.release();
        }

    }

    public boolean addVisual(VisualM visual, boolean callback) {
        return playbackView.setVisual(visual, callback);
    }

    public boolean addVisualPair(VisualM visual, VisualM visual2, boolean callback, boolean refresh) {
        return playbackView.applyVisual(visual, visual2, callback, refresh);
    }

    public boolean addDescriptor(final T descriptor, boolean b) {
        return playbackView.updateDescriptor(descriptor, b);
    }

    public MGroup createSceneGroup(Scene scene, int index, boolean refresh) {
        if (scene == null || virtualVideo == null) {
            return null;
        }
        List<VisualM> list = new ArrayList<>();
        // Built at offset 0 with no base duration and outside build, so no whole-video time effect
        // is laid.
        virtualVideo.helper.buildScene(scene, 0, false, 0, 0, list);
        // Expects the scene to yield a group; a scene whose media produce nothing leaves the list
        // empty, and get(0) throws.
        MGroup mGroup = (MGroup) list.get(0);

        applySceneGroup(scene, mGroup, refresh);

        return mGroup;
    }


    /**
     * Completes a freshly built scene group: it appends the scene's bound edit object, puts the
     * background image first, sets the linked flag from refresh, then releases the edit object.
     * The background uses the rect that buildScene stored on the ExtScene, and virtualVideo must
     * be set.
     */
    public void applySceneGroup(Scene scene, MGroup oldGroup, boolean refresh) {
        if (oldGroup == null) {
            return;
        }
        int sceneDuration = MiscUtils.s2ms(scene.getDuration());

        ExtScene extScene = scene.getExtScene();
        VisualM editObject = extScene.getBindImageObject();
        if (editObject != null) {
            oldGroup.add(editObject);
        }
        ImageObject bgColorObj = extScene.createBGColorImageObject(false, 0, sceneDuration,
                extScene.getSceneRect(), scene.getPermutationMode(),
                virtualVideo.getExtVirtualVideo().getVideoObjects(),
                virtualVideo.getExtVirtualVideo().getBackgroundInfo());
        if (bgColorObj != null) {
            // Inserted before the current first element, so the background sits beneath the
            // scene's other visuals.
            oldGroup.insertBefore(bgColorObj, oldGroup.get(0));
        }
        oldGroup.setLinked(refresh);
        if (editObject != null) {
            // Released only after being added to the group.
            editObject.release();
        }
    }

}
