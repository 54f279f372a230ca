/*
 * Defines a drawable timeline span in seconds, plus static builders that turn one scene media into
 * editor visuals appended to the caller's list. Each builder gets the item's start from itemStart
 * and its length from itemLength (both ms), sets the visual's timeline, and lets AnimationBuilder
 * apply speed, trim, placement and blending. The plain video builder also puts audible, unmuted
 * videos into videoObjects. The animated-group builders hand span creation to AnimationBuilder and
 * then mute every video that call appended. applyAudioInfo gives a separate audio clip its fades
 * and filter.
 */
package com.alvaza.models.internal;

import android.content.Context;
import android.graphics.Rect;

import com.alvaza.graphics.Canvas;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.PermutationMode;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;

import java.util.List;

/**
 * Something drawn on the timeline from startTime to endTime (s), and the builders that turn one
 * media of a scene into timeline items.
 */
public interface TimelineItem {

    float getStartTime();

    float getEndTime();

    float getDuration();

    /**
     * Draws the item at progress (0..1 of its span).
     */
    void draw(Canvas canvas, float progress);

    /**
     * Where a media's items start (ms): inside a sub-group at 0 (the group carries the placement);
     * in combination mode at its own timeline start, else at 0; in linear mode at start.
     */
    static int itemStart(PermutationMode mode, MediaObject mediaObject, int start, boolean inSubGroup) {
        if (inSubGroup) {
            return 0;
        }
        // Example: timelineFrom 1.5 s and timelineTo 4 s give 1500. An empty or reversed range
        // gives 0, so start is ignored in this mode.
        if (mode == PermutationMode.COMBINATION_MODE) {
            return mediaObject.getTimelineFrom() < mediaObject.getTimelineTo()
                    ? MiscUtils.s2ms(mediaObject.getTimelineFrom()) : 0;
        }
        return start;
    }

    /**
     * A media's length on the timeline (ms): its line duration when set, else its duration,
     * cut to durationLimit when that is set.
     */
    static int itemLength(MediaObject mediaObject, int durationLimit) {
        // Example: with lineDuration 0 and duration 2.5 s, the result is 2500 ms; with
        // durationLimit 2000 it becomes 2000. A limit of 0 or below means no cap.
        float lineDuration = mediaObject.getLineDuration();
        int ms = MiscUtils.s2ms(lineDuration > 0 ? lineDuration : mediaObject.getDuration());
        if (durationLimit > 0) {
            ms = Math.min(ms, durationLimit);
        }
        return ms;
    }

    /**
     * An image media as one item; returns its length (ms).
     */
    static int buildImageItem(Context context, List<VisualM> list, PermutationMode mode,
                              MediaObject mediaObject, int start, int durationLimit,
                              int sceneDuration, boolean inSubGroup, boolean grouped,
                              Rect sceneRect, int mediaGroupOffset) {
        int length = itemLength(mediaObject, durationLimit);
        // The image gets the capped timeline length as its own duration, so its timeline span and
        // duration match.
        ImageObject imageObject = new ImageObject(mediaObject.getMediaPath(), length,
                mediaObject.getWidthInternal(), mediaObject.getHeightInternal());
        int from = itemStart(mode, mediaObject, start, inSubGroup);
        imageObject.setTimeline(from, from + length);
        // forceSound is false here, and combination mode makes the media's show rect decide
        // placement even when isShowByRectF is false.
        AnimationBuilder.applyMediaObject(context, imageObject, mediaObject, false, sceneRect,
                mode == PermutationMode.COMBINATION_MODE);
        // Scene aspect ratio, e.g. 1920x1080 gives about 1.78. Math.max(1, height) keeps a
        // zero-height rect from dividing by zero.
        mediaObject.bindImageObjectInternal(imageObject,
                1.0f * sceneRect.width() / Math.max(1, sceneRect.height()));
        list.add(imageObject);
        return length;
    }

    /**
     * A video media as one item with its sound; audible ones join videoObjects. Returns its
     * length (ms).
     */
    static int buildMediaItem(Context context, List<VisualM> list, List<VideoObject> videoObjects,
                              PermutationMode mode, MediaObject mediaObject, int start,
                              int durationLimit, int sceneDuration, boolean inSubGroup,
                              boolean grouped, int mediaGroupOffset, Rect sceneRect,
                              BackgroundInfo backgroundInfo) {
        int length = itemLength(mediaObject, durationLimit);
        // The video is built with the source's intrinsic duration rather than the timeline length;
        // its timeline span is set separately below.
        VideoObject videoObject = new VideoObject(mediaObject.getMediaPath(),
                MiscUtils.s2ms(mediaObject.getIntrinsicDuration()), mediaObject.getWidthInternal(),
                mediaObject.getHeightInternal(), mediaObject.isHasAudio());
        int from = itemStart(mode, mediaObject, start, inSubGroup);
        videoObject.setTimeline(from, from + length);
        videoObject.setRepeat(mediaObject.isEnableRepeat());
        AnimationBuilder.applyMediaObject(context, videoObject, mediaObject, false, sceneRect,
                mode == PermutationMode.COMBINATION_MODE);
        videoObject.setAudioMute(mediaObject.isAudioMute());
        // Only a video that has audio and is not muted gets mix and filter settings and joins
        // videoObjects. Muted or silent videos are still drawn.
        if (mediaObject.isHasAudio() && !mediaObject.isAudioMute()) {
            // Mode 2 for an independent mix factor, 0 for a shared one. applyAudio then sets the
            // factor itself through applyMix.
            videoObject.setMixFactorMode(mediaObject.isIndependentMixFactor() ? 2 : 0);
            AnimationBuilder.applyAudio(videoObject, mediaObject, backgroundInfo);
            videoObjects.add(videoObject);
        }
        mediaObject.bindImageObjectInternal(videoObject,
                1.0f * sceneRect.width() / Math.max(1, sceneRect.height()));
        list.add(videoObject);
        return length;
    }

    /**
     * An animated image: one item per span of the group; returns the group's length (ms).
     */
    static int buildAnimGroup(boolean grouped, List<VisualM> list, PermutationMode mode,
                              MediaObject mediaObject, AnimationGroup animationGroup,
                              int durationLimit, int sceneDuration, boolean inSubGroup, int start,
                              int mediaGroupOffset, Rect sceneRect) {
        // Only the start goes through itemStart. Index, layer and extra trim are passed as 0 and
        // forceSound as false, so spans get indexes 0, 1, … in group order.
        return AnimationBuilder.buildImageGroup(false, list, mode, mediaObject, animationGroup,
                itemStart(mode, mediaObject, start, inSubGroup), 0, false, 0, 0, sceneRect);
    }

    static int buildRectAnimGroup(boolean grouped, List<VisualM> list, PermutationMode mode,
                                  MediaObject mediaObject, AnimationGroup animationGroup,
                                  int durationLimit, int sceneDuration, boolean inSubGroup,
                                  int start, int mediaGroupOffset, Rect sceneRect) {
        return AnimationBuilder.buildImageGroupByRectF(false, list, mode, mediaObject,
                animationGroup, itemStart(mode, mediaObject, start, inSubGroup), 0, false, 0, 0,
                sceneRect);
    }

    /**
     * An animated video: one item per span of the group (their sound comes as a separate clip);
     * returns the group's length (ms).
     */
    static int buildAnimGroup(boolean grouped, List<VisualM> list, List<VideoObject> videoObjects,
                              PermutationMode mode, MediaObject mediaObject,
                              AnimationGroup animationGroup, int start, int durationLimit,
                              int sceneDuration, boolean inSubGroup, int mediaGroupOffset,
                              Rect sceneRect) {
        // The list size is saved before building so that the subList view below covers only the
        // videos this call appends. Earlier entries keep their mute state.
        int from = videoObjects.size();
        int ms = AnimationBuilder.buildVideoGroup(false, list, videoObjects, mode, mediaObject,
                animationGroup, itemStart(mode, mediaObject, start, inSubGroup), 0, 0, false, 0,
                sceneRect);
        // The spans are silenced because the media's sound is played as a separate clip.
        muteAll(videoObjects.subList(from, videoObjects.size()));
        return ms;
    }

    static int buildRectAnimGroup(boolean grouped, List<VisualM> list,
                                  List<VideoObject> videoObjects, PermutationMode mode,
                                  MediaObject mediaObject, AnimationGroup animationGroup, int start,
                                  int durationLimit, int sceneDuration, boolean inSubGroup,
                                  int mediaGroupOffset, Rect sceneRect) {
        // Same as above, with each span placed by its animation object's rect.
        int from = videoObjects.size();
        int ms = AnimationBuilder.buildVideoGroupByRectF(false, list, videoObjects, mode,
                mediaObject, animationGroup, itemStart(mode, mediaObject, start, inSubGroup), 0, 0,
                false, 0, sceneRect);
        muteAll(videoObjects.subList(from, videoObjects.size()));
        return ms;
    }

    static void muteAll(List<VideoObject> videoObjects) {
        for (VideoObject videoObject : videoObjects) {
            videoObject.setMute(true);
        }
    }

    /**
     * The media's fades and filter on its separate audio clip; the media's own voice wins over the
     * scene's filter.
     */
    static void applyAudioInfo(AudioObject audioObject, MediaObject mediaObject,
                               BackgroundInfo backgroundInfo) {
        // Fade lengths are given in seconds and passed in ms.
        audioObject.setFadeInOut(MiscUtils.s2ms(mediaObject.getAudioFadeIn()),
                MiscUtils.s2ms(mediaObject.getAudioFadeOut()));
        FilterParams filterParams = backgroundInfo == null ? null : backgroundInfo.getFilterParams();
        // The scene's filter applies only when the media has no filter of its own (null or NORMAL)
        // and the scene has a type. A custom scene type also gets a FilterInfo built from the
        // scene's intensity and options; other types get null.
        if ((mediaObject.getMusicFilterType() == null
                || mediaObject.getMusicFilterType() == MusicFilterType.MUSIC_FILTER_NORMAL)
                && filterParams != null && filterParams.getFilterType() != null) {
            audioObject.setFilter(filterParams.getFilterType().ordinal(),
                    filterParams.getFilterType() == MusicFilterType.MUSIC_FILTER_CUSTOM
                            ? AnimationBuilder.createAudioFilter(filterParams) : null);
        } else if (mediaObject.getMusicFilterType() == MusicFilterType.MUSIC_FILTER_CUSTOM) {
            audioObject.setFilter(mediaObject.getMusicFilterType().ordinal(),
                    AnimationBuilder.build(mediaObject.getPitch(), mediaObject.getEchoParam(),
                            mediaObject.getReverbParam()));
        } else if (mediaObject.getMusicFilterType() != null) {
            audioObject.setFilter(mediaObject.getMusicFilterType().ordinal(), null);
        }
    }
}
