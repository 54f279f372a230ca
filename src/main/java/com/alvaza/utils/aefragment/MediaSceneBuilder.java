/*
 * Builds one playback group for each picture-in-picture media object, as an image or video item
 * with speed, trim, blend, animation and audio mix applied, sized to the output frame.
 * buildPipVisuals must run first, because it stores the output size that buildGroup divides by and
 * rebuilds every media's group. updatePip and removePip then swap or drop a single media's group
 * in the attached video view, locking this builder and then the timeline manager. Unmuted audible
 * videos are appended to the manager's shared video list, which TimelineManager.setMixFactor
 * walks.
 */
package com.alvaza.utils.aefragment;

import android.content.Context;
import android.graphics.Rect;

import com.alvaza.VirtualVideo;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.PermutationMode;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 素材合成
 */
public class MediaSceneBuilder {

    /**
     * This is null until buildPipVisuals runs, and buildGroup reads width and height from it, so
     * its height must be non-zero.
     */
    private EnhanceVideoEditor.FrameSize outputSize;
    private final TimelineManager timelineManager;
    /**
     * Media tracked by this builder, kept without duplicates by addPip. clear empties the list,
     * and removePip drops an entry only while a video view is attached.
     */
    private List<MediaObject> mediaObjects;
    /**
     * buildPipVisuals returns this same list, so later edits by updatePip and detachMedia show
     * through the caller's reference.
     */
    private List<VisualM> groups;
    private com.alvaza.models.internal.MixConfig mixConfig;

    public MediaSceneBuilder(TimelineManager timelineManager) {
        this.timelineManager = timelineManager;
        mediaObjects = new ArrayList<>();
        groups = new ArrayList<>();
    }

    public boolean shouldSkipExport() {
        return mediaObjects.size() > 0;
    }

    public synchronized void removePip(MediaObject mediaObject) {
        detachMedia(mediaObject, true);
    }

    /**
     * outputSize is set here and read by buildGroup, so updatePip relies on an earlier build.
     * Groups are rebuilt from scratch, and audible videos are appended to the manager's shared
     * video list.
     */
    public List<VisualM> buildPipVisuals(Context context, final VirtualVideo.Size size,
                               boolean forceUseSW) {
        this.outputSize = size;
        List<VideoObject> refObjects = timelineManager.getVideoObjects();
        mixConfig = timelineManager.getMixConfig();
        // Unlinks each media's old group and empties the group list but keeps the tracked media,
        // so the loop rebuilds one group for each media in list order.
        clearGroups(false);
        for (int i = 0, count = mediaObjects.size(); i < count; i++) {
            MediaObject mediaObject = mediaObjects.get(i);
            groups.add(buildGroup(mediaObject, refObjects));
        }
        return groups;
    }

    public void clear() {
        // Also forgets the tracked media. Groups are unlinked from their media and dropped from
        // the list, but release is not called on them.
        clearGroups(true);
    }

    public synchronized void addPip(MediaObject mediaObject) {
        if (!mediaObjects.contains(mediaObject)) {
            mediaObjects.add(mediaObject);
        }
    }

    public synchronized void updatePip(MediaObject mediaObject, VisualM previousGroup) {
        addPip(mediaObject);
        synchronized (timelineManager) {
            if (timelineManager.getVideoView() != null) {
                // Removes and releases the media's current group before the rebuild, and leaves
                // the media in the tracked list.
                detachMedia(mediaObject, false);
                MGroup group = buildGroup(mediaObject, timelineManager.getVideoObjects());
                if (group != null) {
                    groups.add(group);
                    timelineManager.getVideoView().getExtVirtualVideoView().addVisualPair(group, previousGroup, false, false);
                }
            }
        }
    }

    /**
     * Locks this builder and then the manager, in the same order as updatePip. clear decides
     * whether the media also leaves the list.
     */
    private synchronized void detachMedia(MediaObject mediaObject, boolean clear) {
        synchronized (timelineManager) {
            if (timelineManager.getVideoView() != null) {
                // When the media has no group yet, nothing is taken from the view, but clear still
                // drops the media from the list.
                MGroup group = mediaObject.getInternalObj().getGroup();
                if (group != null) {
                    groups.remove(group);
                    timelineManager.getVideoView().getExtVirtualVideoView().addVisual(group, false);
                    group.release();
                    // Unlinks the released group from the media and drops its bound image objects,
                    // so a rebuild starts with no bindings.
                    mediaObject.getInternalObj().setGroup(null);
                    mediaObject.cleanBindedImageObjectInternal();
                }
                if (clear) {
                    mediaObjects.remove(mediaObject);
                }
            }
        }
    }

    private MGroup buildGroup(MediaObject mediaObject, List<VideoObject> refObjects) {
        ImageObject visualM;
        // The scene rectangle spans the whole output frame, for example 0,0,1920,1080. It is
        // stored on the media so MediaRefresher can reuse it.
        final Rect bounds = new Rect(0, 0, outputSize.width, outputSize.height);
        mediaObject.getInternalObj().setSceneRect(bounds);
        MGroup group = new MGroup();

        MediaObject mediaObj = mediaObject;
        group.setMediaGroup(true);
        // For 1920 by 1080 the ratio is about 1.778. The 1.0f factor stops integer division from
        // cutting it to 1.
        group.setRatio(1.0f * outputSize.width / outputSize.height);
        if (mediaObj.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
            ImageObject imageObject = new ImageObject(mediaObj.getMediaPath(),
                    MiscUtils.s2ms(mediaObj.getIntrinsicDuration()), mediaObj.getWidthInternal(),
                    mediaObj.getHeightInternal());
            imageObject.setType(VisualM.AnimationType.STATIC);
            visualM = imageObject;
        } else {
            VideoObject videoObject = new VideoObject(
                    mediaObj.getMediaPath(),
                    MiscUtils.s2ms(mediaObj.getIntrinsicDuration()),
                    mediaObj.getWidthInternal(),
                    mediaObj.getHeightInternal(),
                    false
            );
            visualM = videoObject;
            videoObject.setForceSWDecoder(mediaObj.isForceSWDecoder());
        }

        visualM.setSpeed(mediaObj.getSpeed());
        // Upside down, a reverse effect, plays it backwards.
        for (EffectInfo effectInfo : mediaObj.getEffectInfos()) {
            if (effectInfo.getEffectType() == EffectType.REVERSE) {
                visualM.setSpeed(-mediaObj.getSpeed());
            }
        }

        final boolean isVideo = visualM instanceof VideoObject;
        // Trim applies only to videos and motion images, and only when start is before end, so a
        // trim of 0 to 0 keeps the full source.
        if ((isVideo || mediaObj.isMotionImage()) && mediaObj.getTrimStart() < mediaObj.getTrimEnd()) {
            visualM.setTrim(
                    MiscUtils.s2ms(mediaObj.getTrimStart()), MiscUtils.s2ms(mediaObj.getTrimEnd()));
        }

        // Inside its group the item runs from 0 for the media's duration, while the group carries
        // the media's absolute timeline position.
        visualM.setTimeline(0, MiscUtils.s2ms(mediaObj.getDuration()));
        AnimationBuilder.applyAnimation(false, mediaObj, visualM, true, bounds);
        AnimationBuilder.applyBlend(mediaObj, visualM);
        visualM.setBlendEnabled(mediaObj.isBlendEnabled());
        visualM.setBlendSrcOne(
                mediaObj.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE);
        visualM.setBlendParameters(mediaObj.getBlendParameters());
        mediaObj.bindImageObjectInternal(visualM, 1.0f * bounds.width() / bounds.height());
        visualM.setBound(true);
        visualM.setIndex(0);
        if (mediaObject.isHasAudio() && isVideo) {
            VideoObject videoObject = (VideoObject) visualM;
            // An unmuted video ends with mix mode 2 whatever the independent-factor flag says,
            // because the assignment below overrides this one. Only muted videos keep 0 or 2 from
            // the flag.
            videoObject.setMixMode(mediaObj.isIndependentMixFactor() ? 2 : 0);
            videoObject.setAudioMute(mediaObject.isAudioMute());
            if (!mediaObject.isAudioMute()) {
                videoObject.setMixMode(2);
                AnimationBuilder.applyMix(videoObject, mediaObject, mixConfig);

                videoObject.setMixFactor(mediaObject.getMixFactor());
                videoObject.setFade(MiscUtils.s2ms(mediaObject.getAudioFadeIn()), MiscUtils.s2ms(mediaObject.getAudioFadeOut()));
                refObjects.add(videoObject);
            }
        }
        // Only the first animation group is built. Its first animation object picks the RectF or
        // the regular builder, and video or image picks the variant.
        List<AnimationGroup> list = mediaObj.getAnimGroupList();
        if (list != null && list.size() > 0) {
            PermutationMode permutationMode = PermutationMode.LINEAR_MODE;
            AnimationGroup animationGroup = list.get(0);
            ArrayList<VisualM> groups = new ArrayList<>();
            List<ImageObject> backgroundPlates = new ArrayList<>();
            ArrayList<VideoObject> videoObjects = new ArrayList<>();
            final List<AnimationObject> animationObjectList = animationGroup.getAnimationObjectList();
            Rect realBounds = new Rect(bounds);
            if (isVideo) {
                if (!animationObjectList.get(0).isShowByRectF()) {
                    AnimationBuilder.buildVideoGroup(false, groups, videoObjects, permutationMode, mediaObj, animationGroup, 0, 0, 0, true, 0,
                            realBounds);
                } else {
                    AnimationBuilder.buildVideoGroupByRectF(false, groups, videoObjects, permutationMode, mediaObj, animationGroup, 0, 0, 0, true, 0,
                            realBounds);
                }
            } else {
                if (!animationObjectList.get(0).isShowByRectF()) {
                    AnimationBuilder.buildImageGroup(false, groups, permutationMode, mediaObj, animationGroup, 0, 0, true, 0,
                            0, realBounds);
                } else {
                    AnimationBuilder.buildImageGroupByRectF(false, groups, permutationMode, mediaObj, animationGroup, 0, 0, true, 0,
                            0, realBounds);
                }

            }
            // The built pieces go into a new group, which replaces the single-item group made
            // above as the one stored and returned.
            group = new MGroup(groups);
            group.setAnimationGroup(true);
            group.setTimeline(MiscUtils.s2ms(mediaObj.getTimelineFrom()), MiscUtils.s2ms(mediaObj.getTimelineTo()));

        } else {
            group.setTimeline(MiscUtils.s2ms(mediaObj.getTimelineFrom()), MiscUtils.s2ms(mediaObj.getTimelineTo()));
            group.setMedia(visualM);

        }

        mediaObject.getInternalObj().setGroup(group);
        return group;
    }

    /**
     * With release false, only the groups are reset. With true, the tracked media are forgotten
     * too.
     */
    private void clearGroups(boolean release) {
        for (MediaObject mediaObject : mediaObjects) {
            mediaObject.getInternalObj().setGroup(null);
        }
        groups.clear();
        if (release) {
            mediaObjects.clear();
        }
    }
}
