/*
 * Static helpers that copy a MediaObject's settings onto editor visuals and audio.
 * applyMediaObject and applyAnimation set speed, trim, opacity, flip, blend and on-screen rect,
 * and mapRect maps normalised show rects into pixel bounds. applyAudio and applyMix choose between
 * the media's own and the scene's mix factor and audio filter. The four build*Group methods all
 * call buildSegments, which cuts an animation group into one visual per span, appends them and any
 * motion effects to the caller's list, and returns the last span's end. The custom audio filter
 * comes in two forms: a FilterInfo object from build and a text string from buildEffectParams.
 */
package com.alvaza.utils.aefragment;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;

import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.models.AnimationGroup;
import com.alvaza.models.AnimationObject;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.PermutationMode;
import com.alvaza.models.internal.BackgroundInfo;
import com.alvaza.models.internal.FilterParams;
import com.alvaza.models.internal.MixConfig;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Turns the public media model (MediaObject, its animation groups and audio settings) into the
 * editor's visuals and audio filters.
 */
public class AnimationBuilder {

    /**
     * The custom audio filter: pitch (0..1) with echo and reverb stages.
     */
    public static AudioObject.FilterInfo build(float pitch, MusicFilterType.MusicReverbOption[] echo,
                                               MusicFilterType.MusicReverbOption[] reverb) {
        return new AudioObject.FilterInfo(pitch, echo, reverb);
    }

    /**
     * Intensity is passed as the pitch argument. The option arrays pass through as stored, so they
     * are null unless setCustomParams set them.
     */
    public static AudioObject.FilterInfo createAudioFilter(FilterParams filterParams) {
        return build(filterParams.getIntensity(), filterParams.getEchoOptions(),
                filterParams.getReverbOptions());
    }

    /**
     * The custom audio filter as the video decoder takes it:
     * {@code pitch=p;echo=delay,decay|...;reverb=delay,decay|...}.
     */
    public static String buildEffectParams(float pitch, MusicFilterType.MusicReverbOption[] echo,
                                           MusicFilterType.MusicReverbOption[] reverb) {
        StringBuilder sb = new StringBuilder();
        // Locale.US keeps a dot as the decimal separator on every device locale. Example: pitch
        // 0.5, one echo of delay 0.2 and decay 0.4, and null reverb give
        // "pitch=0.500;echo=0.200,0.400".
        sb.append(String.format(Locale.US, "pitch=%.3f", pitch));
        appendOptions(sb, "echo", echo);
        appendOptions(sb, "reverb", reverb);
        return sb.toString();
    }

    private static void appendOptions(StringBuilder sb, String name,
                                      MusicFilterType.MusicReverbOption[] options) {
        // A null or empty option array adds no section at all, not even the name.
        if (options == null || options.length == 0) {
            return;
        }
        sb.append(';').append(name).append('=');
        for (int i = 0; i < options.length; i++) {
            // Pipes go only between options, never before the first.
            if (i > 0) {
                sb.append('|');
            }
            sb.append(String.format(Locale.US, "%.3f,%.3f", options[i].delay, options[i].decay));
        }
    }

    /**
     * Opacity and mirroring of the media.
     */
    public static void apply(MediaObject mediaObject, ImageObject imageObject) {
        imageObject.setAlpha(mediaObject.getAlpha());
        // The flip is passed as the enum's ordinal; a null flip type gives 0.
        imageObject.setFlip(mediaObject.getFlipType() == null ? 0 : mediaObject.getFlipType().ordinal());
    }

    public static void applyBlend(MediaObject mediaObject, ImageObject imageObject) {
        imageObject.setBlendEnabled(mediaObject.isBlendEnabled());
        // True only for BLEND_GL_ONE; any other or null factor gives false.
        imageObject.setBlendSrcOne(
                mediaObject.getBlendSrcFactor() == MediaObject.BlendFactorType.BLEND_GL_ONE);
        imageObject.setBlendParameters(mediaObject.getBlendParameters());
    }

    /**
     * Sets a visual from its media: speed, trim, angle, opacity, blending, and where it shows
     * inside bounds (its show rect when placed by RectF or in a combination, else all of bounds).
     * forceSound keeps a muted video's audio track decoding.
     */
    public static void applyMediaObject(Context context, ImageObject visual, MediaObject mediaObject,
                                        boolean forceSound, Rect bounds, boolean combination) {
        visual.setSpeed(mediaObject.getSpeed());
        // Trim is set only when start < end; equal or reversed values leave the visual's trim as
        // it was.
        if (mediaObject.getTrimStart() < mediaObject.getTrimEnd()) {
            visual.setTrim(MiscUtils.s2ms(mediaObject.getTrimStart()),
                    MiscUtils.s2ms(mediaObject.getTrimEnd()));
        }
        visual.setAngle(mediaObject.getAngle());
        apply(mediaObject, visual);
        applyBlend(mediaObject, visual);
        // A copy is used so the caller's bounds object is not handed to the visual.
        Rect show = new Rect(bounds);
        // Combination mode forces show-rect placement even when the media is not marked as shown
        // by RectF.
        if (combination || mediaObject.isShowByRectF()) {
            show = mapRect(mediaObject.getShowRectF(), bounds);
        }
        visual.setClipRect(mediaObject.getClipRect(), show);
        if (visual instanceof VideoObject) {
            VideoObject videoObject = (VideoObject) visual;
            videoObject.setForceSWDecoder(mediaObject.isForceSWDecoder());
            // Muted only when the media is muted and forceSound is false, so forceSound keeps a
            // muted media's audio.
            videoObject.setMute(mediaObject.isAudioMute() && !forceSound);
        }
    }

    /**
     * Audio of a video: its mix factor and fades, and the media's own voice (else the scene's
     * filter).
     */
    public static void applyAudio(VideoObject videoObject, MediaObject mediaObject,
                                  BackgroundInfo backgroundInfo) {
        // A null backgroundInfo gives a null MixConfig, which makes applyMix use the media's own
        // factor.
        applyMix(videoObject, mediaObject, backgroundInfo == null ? null : backgroundInfo.getMixConfig());
        videoObject.setFade(MiscUtils.s2ms(mediaObject.getAudioFadeIn()),
                MiscUtils.s2ms(mediaObject.getAudioFadeOut()));
        FilterParams filterParams = backgroundInfo == null ? null : backgroundInfo.getFilterParams();
        // The media's own filter counts only when set and not NORMAL; it then wins over the
        // scene's filter.
        boolean ownVoice = mediaObject.getMusicFilterType() != null
                && mediaObject.getMusicFilterType() != MusicFilterType.MUSIC_FILTER_NORMAL;
        // A custom scene filter gets a FilterInfo object; other scene types are set by ordinal
        // with null.
        if (!ownVoice && filterParams != null && filterParams.getFilterType() != null) {
            videoObject.setFilter(filterParams.getFilterType().ordinal(),
                    filterParams.getFilterType() == MusicFilterType.MUSIC_FILTER_CUSTOM
                            ? createAudioFilter(filterParams) : null);
        } else if (mediaObject.getMusicFilterType() != null) {
            // This is also reached with NORMAL when the scene has no filter, which sets NORMAL
            // explicitly. The custom case passes the parameter string from buildEffectParams.
            boolean custom = mediaObject.getMusicFilterType() == MusicFilterType.MUSIC_FILTER_CUSTOM;
            videoObject.setMusicFilter(mediaObject.getMusicFilterType().ordinal(),
                    custom ? buildEffectParams(mediaObject.getPitch(), mediaObject.getEchoParam(),
                            mediaObject.getReverbParam()) : null);
        }
    }

    /**
     * The mix factor: the media's own when independent (or without a shared one), else the
     * shared one.
     */
    public static void applyMix(VideoObject videoObject, MediaObject mediaObject, MixConfig mixConfig) {
        // Flag 1 with the media's factor, or flag 0 with the shared factor. The shared factor is
        // kept within 0..100 by MixConfig.setMixFactor, e.g. 150 is stored as 100.
        if (mediaObject.isIndependentMixFactor() || mixConfig == null) {
            videoObject.setIndependentMix(1);
            videoObject.setMixFactor(mediaObject.getMixFactor());
        } else {
            videoObject.setIndependentMix(0);
            videoObject.setMixFactor(mixConfig.getMixFactor());
        }
    }

    /**
     * Places a visual inside bounds by its media's show rect; with animated set, its first
     * animation group (if any) moves it over time.
     */
    public static void applyAnimation(boolean animated, MediaObject mediaObject, ImageObject imageObject,
                                      boolean keepAspect, Rect bounds) {
        Rect show = mediaObject.isShowByRectF() ? mapRect(mediaObject.getShowRectF(), bounds)
                : new Rect(bounds);
        // Aspect fitting happens only without rect placement and with a known media size.
        // fixClipRect overwrites show with a rect based at 0,0, so the offset moves it into
        // bounds. Example: bounds 0,100–1000,600 and a 400x400 media give 250,0–750,500, then
        // 250,100–750,600.
        if (keepAspect && !mediaObject.isShowByRectF() && mediaObject.getWidth() > 0
                && mediaObject.getHeight() > 0) {
            MiscUtils.fixClipRect(1.0f * mediaObject.getWidth() / mediaObject.getHeight(),
                    bounds.width(), bounds.height(), show);
            show.offset(bounds.left, bounds.top);
        }
        imageObject.setClipRect(mediaObject.getClipRect(), show);
        // Display angle is the media's angle plus its show angle.
        imageObject.setAngle(mediaObject.getAngle() + mediaObject.getShowAngle());
        apply(mediaObject, imageObject);
        // Only the first animation group is applied, even when the media has several.
        if (animated && mediaObject.getAnimGroupList() != null
                && !mediaObject.getAnimGroupList().isEmpty()) {
            applyGroup(imageObject, mediaObject, mediaObject.getAnimGroupList().get(0), bounds);
        }
    }

    /**
     * Key frames of a group: at each object's time the visual is centred on its rect.
     */
    public static void applyGroup(ImageObject imageObject, MediaObject mediaObject,
                                  AnimationGroup animationGroup, Rect bounds) {
        List<AnimationObject> list = animationGroup.getAnimationObjectList();
        for (int i = 0; i < list.size(); i++) {
            AnimationObject object = list.get(i);
            RectF rect = object.getRectPosition();
            // Objects without a rect add no key frame.
            if (rect == null) {
                continue;
            }
            // Key time is the object's time converted to ms. The centre is taken from the rect as
            // stored, with no mapping through bounds.
            imageObject.setCenter(MiscUtils.s2ms(object.getAtTime()),
                    new PointF(rect.centerX(), rect.centerY()));
        }
    }

    public static int buildVideoGroup(boolean exporting, List<VisualM> groups,
                                       List<VideoObject> videoObjects,
                                       PermutationMode permutationMode, MediaObject mediaObject,
                                       AnimationGroup animationGroup, int timelineStart, int trimStart,
                                       int index, boolean forceSound, int layer, Rect bounds) {
        // Videos are placed by the group's key frames and appended to both lists.
        return buildSegments(exporting, groups, videoObjects, mediaObject, animationGroup, timelineStart,
                trimStart, index, forceSound, bounds, false);
    }

    public static int buildVideoGroupByRectF(boolean exporting, List<VisualM> groups,
                                              List<VideoObject> videoObjects,
                                              PermutationMode permutationMode, MediaObject mediaObject,
                                              AnimationGroup animationGroup, int timelineStart,
                                              int trimStart, int index, boolean forceSound, int layer,
                                              Rect bounds) {
        return buildSegments(exporting, groups, videoObjects, mediaObject, animationGroup, timelineStart,
                trimStart, index, forceSound, bounds, true);
    }

    public static int buildImageGroup(boolean exporting, List<VisualM> groups,
                                       PermutationMode permutationMode, MediaObject mediaObject,
                                       AnimationGroup animationGroup, int timelineStart, int index,
                                       boolean forceSound, int layer, int trimStart, Rect bounds) {
        // Images pass a null videoObjects, so only the visuals list grows.
        return buildSegments(exporting, groups, null, mediaObject, animationGroup, timelineStart,
                trimStart, index, forceSound, bounds, false);
    }

    public static int buildImageGroupByRectF(boolean exporting, List<VisualM> groups,
                                              PermutationMode permutationMode, MediaObject mediaObject,
                                              AnimationGroup animationGroup, int timelineStart, int index,
                                              boolean forceSound, int layer, int trimStart, Rect bounds) {
        return buildSegments(exporting, groups, null, mediaObject, animationGroup, timelineStart,
                trimStart, index, forceSound, bounds, true);
    }

    /**
     * One visual per span between consecutive animation objects. Each shows the media, with its
     * filters, from trimStart plus the span's offset; byRectF places it at the span's first rect,
     * turned by the media's angle and the span's, and a motion over the span moves it on to the
     * next rect, else it fills bounds and takes the group's key frames. Videos are also added to
     * videoObjects.
     * Returns where the last span ends (ms, from timelineStart).
     */
    private static int buildSegments(boolean exporting, List<VisualM> groups,
                                      List<VideoObject> videoObjects, MediaObject mediaObject,
                                      AnimationGroup animationGroup, int timelineStart, int trimStart,
                                      int index, boolean forceSound, Rect bounds, boolean byRectF) {
        List<AnimationObject> list = animationGroup.getAnimationObjectList();
        final boolean isVideo = mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE;
        // The media's duration in ms is the end of the last span.
        final int duration = MiscUtils.s2ms(mediaObject.getDuration());
        int maxEnd = 0;
        for (int i = 0; i < list.size(); i++) {
            AnimationObject object = list.get(i);
            int start = MiscUtils.s2ms(object.getAtTime());
            // Each span runs from this object's time to the next one's; the last runs to the
            // media's duration. Example: objects at 0, 1.2 and 3 s with a 5 s duration give
            // 0–1200, 1200–3000 and 3000–5000 ms.
            int end = i + 1 < list.size() ? MiscUtils.s2ms(list.get(i + 1).getAtTime()) : duration;
            // Zero-length or backward spans make no visual, but i still counts, so indexes of
            // later visuals skip the dropped span.
            if (end <= start) {
                continue;
            }
            ImageObject visual;
            if (isVideo) {
                VideoObject videoObject = new VideoObject(mediaObject.getMediaPath(),
                        MiscUtils.s2ms(mediaObject.getIntrinsicDuration()),
                        mediaObject.getWidthInternal(), mediaObject.getHeightInternal(),
                        mediaObject.isHasAudio());
                if (videoObjects != null) {
                    videoObjects.add(videoObject);
                }
                visual = videoObject;
            } else {
                // An image gets the span length as its duration.
                visual = new ImageObject(mediaObject.getMediaPath(), end - start,
                        mediaObject.getWidthInternal(), mediaObject.getHeightInternal());
            }
            // Context is null and combination is false here, so the show rect is used only when
            // the media is marked as shown by RectF. The byRectF branch below may replace it.
            applyMediaObject(null, visual, mediaObject, forceSound, bounds, false);
            VideoUtils.applyFilters(mediaObject, 1.0f * bounds.width() / Math.max(1, bounds.height()),
                    Collections.singletonList(visual));
            if (isVideo) {
                // Source position is the extra trimStart plus the media's trim plus the span
                // offset times speed. This overrides the trim from applyMediaObject. Example:
                // trimStart 0, media trim 2 s, speed 2 and span 1000–3000 give a trim of
                // 4000–8000.
                int from = trimStart + MiscUtils.s2ms(mediaObject.getTrimStart())
                        + (int) ((start) * mediaObject.getSpeed());
                visual.setTrim(from, from + (int) ((end - start) * mediaObject.getSpeed()));
            }
            // Span times are relative to the group, so timelineStart shifts them onto the
            // timeline.
            visual.setTimeline(timelineStart + start, timelineStart + end);
            // Index follows the object's position, offset by the caller's index.
            visual.setIndex(index + i);
            if (byRectF && object.getRectPosition() != null) {
                // Rect placement replaces the clip rect set by applyMediaObject. The span's
                // rotation is cut to an int before it is added to the media's angle.
                visual.setClipRect(mediaObject.getClipRect(), mapRect(object.getRectPosition(), bounds));
                visual.setAngle(mediaObject.getAngle() + (int) object.getRotate());
            } else {
                // Without a rect, every span gets the key frames of the whole group, not just its
                // own.
                applyGroup(visual, mediaObject, animationGroup, bounds);
            }
            groups.add(visual);
            // A motion is added only when this object and the next both have rects, so the last
            // span never gets one.
            if (byRectF && object.getRectPosition() != null && i + 1 < list.size()
                    && list.get(i + 1).getRectPosition() != null) {
                AnimationEffects motion = new AnimationEffects(end - start, VisualM.AnimationType.MOVE,
                        timelineStart + start, timelineStart + end);
                motion.setMotion(object.getRectPosition(), list.get(i + 1).getRectPosition());
                groups.add(motion);
            }
            // maxEnd is relative to timelineStart and stays 0 when no span is valid.
            maxEnd = Math.max(maxEnd, end);
        }
        return maxEnd;
    }

    /**
     * A rect normalised to 0..1 mapped into bounds; null or empty gives bounds.
     */
    private static Rect mapRect(RectF norm, Rect bounds) {
        // RectF.isEmpty is true when left >= right or top >= bottom; such rects, like null, fall
        // back to a copy of bounds.
        if (norm == null || norm.isEmpty()) {
            return new Rect(bounds);
        }
        // Edges are truncated by the int casts. Example: norm 0.25,0–0.75,1 in bounds 0,0–1000,500
        // gives 250,0–750,500.
        return new Rect(bounds.left + (int) (norm.left * bounds.width()),
                bounds.top + (int) (norm.top * bounds.height()),
                bounds.left + (int) (norm.right * bounds.width()),
                bounds.top + (int) (norm.bottom * bounds.height()));
    }
}
