/*
 * Holds the timeline-wide state of a video: its scenes, the shared audio mix configuration and
 * filter state, and the video objects whose mix factor is adjusted together. The attached playback
 * view adds or removes overlay groups. getVideoView is synchronized with attach, so callers
 * locking on this manager, as MediaSceneBuilder does, read the view under the same lock. release
 * frees each video object and the mix configuration but leaves the views and scene state in place.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.internal.editor.EnhancePlaybackView;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.internal.BackgroundInfo;
import com.alvaza.models.internal.FilterParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 统筹时间的管理（包含音频特效、滤镜特效、视频）
 */
public class TimelineManager {

    private final com.alvaza.models.internal.MixConfig mixConfig;
    private final FilterParams sceneState = new FilterParams();
    private VirtualVideoView videoView;
    private EnhancePlaybackView playbackView;
    private CustomDrawM customDraw;
    private VirtualVideo virtualVideo;
    /**
     * MediaSceneBuilder fills this list with unmuted audible videos. The same instance is handed
     * out, so callers' additions are released and updated here.
     */
    private final List<VideoObject> videoObjects;
    private final List<Scene> scenes;

    public TimelineManager(VirtualVideo video) {
        virtualVideo = video;
        mixConfig = new com.alvaza.models.internal.MixConfig();
        videoObjects = new ArrayList<>();
        scenes = new ArrayList<>();
    }

    public void release() {
        for (VideoObject videoObject : videoObjects) {
            videoObject.release();
        }
        videoObjects.clear();
        mixConfig.release();
        scenes.clear();
    }

    public synchronized void attach(VirtualVideoView videoView, EnhancePlaybackView playbackView) {
        this.videoView = videoView;
        this.playbackView = playbackView;
    }

    public List<VideoObject> getVideoObjects() {
        return videoObjects;
    }

    public void removeScene(Scene scene) {
        scenes.remove(scene);
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    public com.alvaza.models.internal.MixConfig getMixConfig() {
        return mixConfig;
    }

    /**
     * Audio filter state of the timeline.
     */
    public FilterParams getSceneState() {
        return sceneState;
    }

    public BackgroundInfo getBackgroundInfo() {
        // A new BackgroundInfo is built on each call from the current scene state and mix
        // configuration.
        return new BackgroundInfo(sceneState, mixConfig);
    }

    public int indexOfScene(Scene scene) {
        // A null scene gives -1, the same as a scene that is not in the list.
        if (scene == null) {
            return -1;
        }
        return scenes.indexOf(scene);
    }

    public void removeGroup(MGroup mGroup) {
        EnhancePlaybackView playbackView = this.playbackView;
        // Does nothing while no playback view is attached or the group is null.
        if (playbackView != null && mGroup != null) {
            playbackView.setVisual(mGroup, true);
        }
    }

    public synchronized VirtualVideoView getVideoView() {
        return videoView;
    }

    public void setCustomDraw(CustomDrawM customDraw) {
        this.customDraw = customDraw;
    }

    public synchronized void addScene(Scene scene) {
        scenes.add(scene);
    }

    /**
     * 在轨道的全局应用滤镜
     *
     * @param list VisualFilterConfig
     */
    public void setFilters(List<VisualFilterConfig> list) throws InvalidArgumentException {
        int count = scenes.size();
        for (int i = 0; i < count; i++) {
            // Filters are applied one scene at a time. If one scene throws, the scenes before it
            // keep the new filters and the later ones keep their old ones.
            scenes.get(i).changeFilterList(list);
        }
    }

    public void addGroup(MGroup mGroup) {
        // Both the playback view and a custom draw object are needed. Until attach and
        // setCustomDraw have run, groups are ignored without notice.
        if (playbackView == null || customDraw == null) {
            return;
        }
        if (mGroup != null) {
            mGroup.setCustomDrawn(true);
            mGroup.setOverlay(true);
            playbackView.applyVisual(mGroup, customDraw, false, true);
        }
    }

    public void setMixFactor(String key, int factor) {
        for (int i = 0; i < videoObjects.size(); i++) {
            VideoObject video = videoObjects.get(i);
            // equals is called on key, so key must not be null. Every video with that key is
            // updated.
            if (key.equals(video.getKey())) {
                video.setMixFactor(factor);
            }
        }
    }

    /**
     * Sets the factor as the shared one (which the next build gives media without a factor of
     * their own), on every media of every scene, then on every registered video. Values that
     * are already equal are left alone.
     */
    public void setMixFactor(int factor) {
        mixConfig.setMixFactor(factor);
        for (int i = 0; i < scenes.size(); i++) {
            Scene scene = scenes.get(i);
            if (scene == null)
                continue;
            List<MediaObject> mediaObjects = scene.getAllMedia();
            // getAllMedia must return a non-null list, and scenes without media are skipped.
            if (scene == null || mediaObjects.size() == 0)
                continue;
            int size = mediaObjects.size();
            for (int index = 0; index < size; ++index) {
                MediaObject mediaObject = mediaObjects.get(index);
                if (mediaObject.getMixFactor() != factor) {
                    mediaObject.setMixFactor(factor);
                }
            }
        }

        for (int count = 0; count < videoObjects.size(); count++) {
            VideoObject video = videoObjects.get(count);
            if (video.getMixFactor() != factor) {
                video.setMixFactor(factor);
            }
        }
    }
}
