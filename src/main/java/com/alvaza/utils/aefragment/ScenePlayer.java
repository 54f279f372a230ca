/*
 * Keeps a built preview's timeline in step with its scene list. Insert, remove and update each
 * change the video's scene list and that scene's group together. A scene's group starts at the
 * summed durations of the scenes before it, from startOf, and lasts the scene's own duration. When
 * updateTime is set, shift moves each later scene's group by the change in length, so later groups
 * keep following on. The visuals list passed in belongs to the caller and is changed in place, in
 * step with the scene list.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.Scene;
import com.alvaza.utils.Log;
import com.alvaza.utils.MiscUtils;

import java.util.List;

/**
 * Adds, removes and rebuilds scenes of a built preview: each scene is one group on the
 * timeline; with updateTime the scenes after it move by the change in length.
 */
public class ScenePlayer {
    private static final String TAG = "ScenePlayer";
    private final VirtualVideo video;
    /**
     * Shared with the caller: groups are added and removed here in scene order.
     */
    private final List<VisualM> visuals;
    private final VideoViewHelper helper;

    public ScenePlayer(VirtualVideo video, VirtualVideoView view, List<VisualM> visuals,
                       VideoViewHelper helper) {
        this.video = video;
        this.visuals = visuals;
        this.helper = helper;
    }

    /**
     * Puts scene at pos (clamped to the scene count) of the timeline and builds its group.
     */
    public boolean insert(Scene scene, int pos, boolean updateTime) {
        List<Scene> scenes = video.getExtVirtualVideo().getScenes();
        // A null scene, or one already on the timeline, is refused, so a scene never appears
        // twice.
        if (scene == null || scenes.contains(scene)) {
            return false;
        }
        // Out-of-range positions are clamped: with four scenes, pos -3 becomes 0 and pos 10
        // becomes 4, which appends.
        pos = Math.max(0, Math.min(pos, scenes.size()));
        scenes.add(pos, scene);
        // The scene is added before its group is built, so the group is made for its final
        // position.
        MGroup group = helper.createSceneGroup(scene, pos, true);
        if (group == null) {
            // If the build fails, the scene is taken back out and the list is left as it was.
            scenes.remove(scene);
            return false;
        }
        // Example: the scenes before it last 3 s and 4 s, and it lasts 5 s. The start is 7000 ms,
        // the group spans 7000..12000 ms, and with updateTime each later group moves by +5000.
        int start = startOf(scenes, pos);
        int length = MiscUtils.s2ms(scene.getDuration());
        group.setTimeRange(start, start + length);
        if (updateTime) {
            shift(scenes, pos + 1, length);
        }
        // Clamped on its own, since the visuals list can be shorter than the scene list.
        visuals.add(Math.min(pos, visuals.size()), group);
        helper.addVisualPair(group, null, false, true);
        return true;
    }

    /**
     * Takes scene and its group off the timeline.
     */
    public boolean remove(Scene scene, boolean updateTime) {
        List<Scene> scenes = video.getExtVirtualVideo().getScenes();
        int index = scenes.indexOf(scene);
        if (index < 0) {
            Log.w(TAG, "remove: scene not on the timeline");
            return false;
        }
        MGroup group = scene.getExtScene().getMGroup();
        if (group != null) {
            helper.addVisual(group, true);
            visuals.remove(group);
        }
        video.getExtVirtualVideo().removeScene(scene);
        // Later groups move back by the removed scene's length, starting from its old index.
        if (updateTime) {
            shift(scenes, index, -MiscUtils.s2ms(scene.getDuration()));
        }
        return true;
    }

    /**
     * Rebuilds scene's group in place; with updateTime later scenes follow its new length.
     */
    public boolean update(Scene scene, boolean updateTime) {
        List<Scene> scenes = video.getExtVirtualVideo().getScenes();
        int index = scenes.indexOf(scene);
        if (index < 0) {
            return false;
        }
        MGroup old = scene.getExtScene().getMGroup();
        // Taken from the range the timeline holds rather than from the scene's duration, so the
        // delta below is measured against what is on screen. Having no group counts as 0.
        int oldLength = old == null ? 0 : old.getTimeEnd() - old.getTimeStart();
        if (old != null) {
            helper.addVisual(old, false);
            visuals.remove(old);
        }
        MGroup group = helper.createSceneGroup(scene, index, true);
        if (group == null) {
            return false;
        }
        int start = startOf(scenes, index);
        int length = MiscUtils.s2ms(scene.getDuration());
        group.setTimeRange(start, start + length);
        if (updateTime) {
            // Example: a 3000 ms group rebuilt at 5000 ms moves each later group by +2000. Equal
            // lengths move nothing.
            shift(scenes, index + 1, length - oldLength);
        }
        visuals.add(Math.min(index, visuals.size()), group);
        helper.addVisualPair(group, null, false, true);
        return true;
    }

    /**
     * Where the scene at index starts (ms): the durations before it added up.
     */
    private static int startOf(List<Scene> scenes, int index) {
        // The durations are summed in seconds and converted once, so rounding happens a single
        // time rather than once per scene.
        float start = 0;
        for (int i = 0; i < index; i++) {
            start += scenes.get(i).getDuration();
        }
        return MiscUtils.s2ms(start);
    }

    private static void shift(List<Scene> scenes, int from, int delta) {
        if (delta == 0) {
            return;
        }
        for (int i = from; i < scenes.size(); i++) {
            MGroup group = scenes.get(i).getExtScene().getMGroup();
            // Scenes without a built group have no range to move.
            if (group != null) {
                group.setTimeRange(group.getTimeStart() + delta, group.getTimeEnd() + delta);
            }
        }
    }
}
