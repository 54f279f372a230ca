/*
 * Turns the timeline's scenes into a flat list of visual groups for playback. The constructor
 * takes the scenes, video objects and background info from a TimelineManager and keeps the shared
 * audio list, the LottieApplier and the global effects. build() picks the first global time
 * effect, then walks the scenes in order and passes a running millisecond offset (innerOffset)
 * from one buildScene call to the next. buildScene sizes the scene rect, sends each media through
 * buildMedia, and wraps the results in MGroups with a background image. buildMedia routes image
 * and other media through TimelineItem builders, appends unmuted clip audio to the shared audio
 * list, and splits media by time effects through TimeEffects.
 */
package com.alvaza.utils.aefragment;

import android.content.Context;
import android.graphics.Rect;

import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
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
import com.alvaza.models.Scene;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.BackgroundInfo;
import com.alvaza.models.internal.EffectInstance;
import com.alvaza.models.internal.ExtScene;
import com.alvaza.models.internal.TimelineItem;
import com.alvaza.utils.Log;
import com.alvaza.utils.MiscUtils;

import java.util.ArrayList;
import java.util.List;

public class BuildHelper {
    private final String name = "BuildHelper";
    private Context context;

    /**
     * Full canvas size; each scene rect starts from it before any aspect change.
     */
    private EnhanceVideoEditor.Canvas canvasSize;
    /**
     * Target aspect ratio compared with a scene's display ratio in adjustRect; -1 turns off aspect
     * keeping there.
     */
    private float aspectRatio;
    private boolean keepAspect;
    /**
     * Zero means no limit; otherwise build stops taking scenes once its accumulated duration
     * reaches this value.
     */
    private int durationLimit;
    private List<VideoObject> videoObjects;
    private BackgroundInfo backgroundInfo;
    private LottieApplier timeSource;
    private List<Scene> scenes;
    /**
     * Shared with the caller: buildMedia appends a clip audio here for each unmuted non-image
     * media that has animation groups.
     */
    private List<AudioObject> audioObjects;
    /**
     * Global effect instances; build scans them in order for the first time effect.
     */
    private List<EffectInstance> effects;
    /**
     * The whole video's time effect while build lays the scenes; null otherwise.
     */
    private EffectInstance videoTimeEffect;


    /**
     * Minimum scene length: 0.05 seconds passed through MiscUtils.s2ms.
     */
    public static final int SCENE_MIN_MS = MiscUtils.s2ms(0.05f);


    /**
     * The scenes, video objects and background info are read from timelineManager once, here; the
     * references returned at this point are the ones later builds use.
     */
    public BuildHelper(final Context context, final EnhanceVideoEditor.Canvas canvasSize, final float aspectRatio,
                       final boolean keepAspect, final int durationLimit, List<AudioObject> audioObjects,
                       LottieApplier timeSource,
                       List<EffectInstance> effectInstances,
                       final TimelineManager timelineManager) {
        this.context = context;
        this.canvasSize = canvasSize;
        this.aspectRatio = aspectRatio;
        this.keepAspect = keepAspect;
        this.durationLimit = durationLimit;
        this.videoObjects = timelineManager.getVideoObjects();
        this.backgroundInfo = timelineManager.getBackgroundInfo();
        this.scenes = timelineManager.getScenes();
        this.audioObjects = audioObjects;
        this.timeSource = timeSource;
        this.effects = effectInstances;
    }

    /**
     * Returns the top-level visuals, one entry per built scene group. innerOffset is the start
     * time for the next scene and is chained through buildScene's return value. duration only
     * grows for a leading first scene without media and is what durationLimit is checked against.
     * lastSceneDuration comes from the first scene's first AE fragment.
     */
    public List<VisualM> build(final boolean grouped) {
        List<VisualM> visualMS = new ArrayList<>();
        int size = scenes.size();
        int duration = 0;
        int lastSceneDuration = 0;
        int innerOffset = 0;
        // Time effects are the EffectType values whose ordinals fall between SLOW and REVERSE, so
        // reordering that enum changes which types count. Only the first matching global effect is
        // applied: buildMedia lays it on each media it covers, as that media's own time effect.
        for (EffectInstance effectInstance :
                effects) {
            if (effectInstance.getEffectType().ordinal() >= EffectType.SLOW.ordinal() &&
                    effectInstance.getEffectType().ordinal() <= EffectType.REVERSE.ordinal()) {
                videoTimeEffect = effectInstance;
                break;
            }
        }

        for (int i = 0; i < size; ++i) {
            Scene scene = scenes.get(i);
            // Checked before each scene, so a limit already reached stops the loop before any
            // further scene is built.
            if ((durationLimit != 0) && (durationLimit <= duration)) {
                break;
            }
            List<MediaObject> list = scene.getAllMedia();
            // The first scene's first AE fragment sets where content starts: its base duration
            // when the LottieApplier trims to duration, else its end time.
            if (0 == i) {
                // A first scene with no media only reserves the fragment's time. For example, if
                // the fragment gives 2000, duration and innerOffset both become 2000 and the next
                // scene with media starts at 2000.
                if (list == null || list.size() == 0) {
                    List<AEFragTimeLineInfo> aeFragmentList = scene.getAllAEFragmentList();
                    if (aeFragmentList != null && aeFragmentList.size() > 0) {
                        AEFragTimeLineInfo aeFragTimeLineInfo = aeFragmentList.get(0);
                        if (timeSource.isTrimToDuration()) {
                            lastSceneDuration = MiscUtils.s2ms(aeFragTimeLineInfo.getBaseDuration());
                        } else {
                            lastSceneDuration = MiscUtils.s2ms(aeFragTimeLineInfo.getEndTime());
                        }
                        duration += lastSceneDuration;
                        innerOffset = lastSceneDuration;
                    }
                    continue;
                } else {
                    // A first scene with media gets the fragment time as its start offset, and
                    // that time is also passed to buildScene as baseDuration, but duration does
                    // not grow.
                    List<AEFragTimeLineInfo> aeFragmentList = scene.getAllAEFragmentList();
                    if (aeFragmentList != null && aeFragmentList.size() > 0) {
                        AEFragTimeLineInfo aeFragTimeLineInfo = aeFragmentList.get(0);
                        if (aeFragTimeLineInfo != null) {
                            if (timeSource.isTrimToDuration()) {
                                lastSceneDuration = MiscUtils.s2ms(aeFragTimeLineInfo.getBaseDuration());
                            } else {
                                lastSceneDuration = MiscUtils.s2ms(aeFragTimeLineInfo.getEndTime());
                            }
                            innerOffset = lastSceneDuration;
                        }
                    }
                }
            } else {
                // Later scenes without media are skipped outright and add nothing to innerOffset.
                if (list == null || list.size() == 0) {
                    continue;
                }
            }
            // buildScene's own change to its duration argument does not reach this loop, so every
            // later scene receives the same duration value.
            innerOffset = buildScene(scene, duration, grouped, innerOffset, lastSceneDuration, visualMS);

        }
        // Cleared so that a direct buildScene call, such as the one in
        // VideoViewHelper.createSceneGroup, lays no whole-video time effect.
        videoTimeEffect = null;
        return visualMS;
    }

    /**
     * Leaves sceneRect untouched when the two ratios differ by at most 0.001 (for example 1.0
     * against 1.0005). Otherwise MiscUtils.fixClipRect reshapes it in place, keeping aspect only
     * when keepAspect is set and aspectRatio is not -1.
     */
    private void adjustRect(float disScale, Rect sceneRect) {
        if (!(Math.abs(disScale - aspectRatio) <= 0.001)) {
            MiscUtils.fixClipRect(disScale, canvasSize.width, canvasSize.height,
                    sceneRect, keepAspect && aspectRatio != -1.0f);
        }
    }

    /**
     * Builds one scene starting at innerOffset, adds its group to visualMS and returns the offset
     * where the next scene starts. baseDuration only decides whether a group made solely of
     * sub-groups gets an explicit time range.
     */
    public int buildScene(final Scene scene, int duration, final boolean grouped, int innerOffset, int baseDuration,
                          List<VisualM> visualMS) {

        PermutationMode mode = scene.getPermutationMode();

        //在此重新设置关联的视频视图的大小、位置
        Rect sceneRect = new Rect(0, 0, canvasSize.width, canvasSize.height);
        if (mode == PermutationMode.COMBINATION_MODE) {//合并模式才改变比例
            float disAspectRatio = scene.getDisAspectRatio();
            adjustRect(disAspectRatio, sceneRect);
        }
        ExtScene extScene = scene.getExtScene();
        // Stored on the ExtScene so that createBGColorImageObject and
        // VideoViewHelper.applySceneGroup later use the same rect.
        extScene.setSceneRect(sceneRect);

        // list collects items placed directly in the scene, while tempList collects the per-media
        // sub-groups that addMediaGroup makes when a scene has multiple animation groups.
        List<VisualM> list = new ArrayList<>();
        List<MediaObject> mediaObjects = scene.getAllMedia();
        int size = mediaObjects.size();
        List<VisualM> tempList = new ArrayList<>();

        boolean hasMultiAnimGroup = hasMultiAnimation(scene);
        for (int i = 0; i < size; ++i) {
            MediaObject mediaObject = mediaObjects.get(i);
            // Each media is built with sceneDuration 0 and mediaGroupOffset 0, and times relative
            // to the scene start.
            buildMedia(mediaObject, duration, hasMultiAnimGroup, mode, 0, grouped, sceneRect,
                    tempList, 0,
                    list, innerOffset, visualMS, scene);
        }
        //合并背景，统一处理
        if (list.size() > 0) {
            // Sub-groups go after the directly placed items. With multiple animation groups the
            // scene background is skipped, because addMediaGroup gives each sub-group its own
            // background.
            list.addAll(tempList);
            int sceneDuration = MiscUtils.s2ms(scene.getDuration());
            if (!hasMultiAnimGroup) {
                ImageObject bgColorObj = extScene.createBGColorImageObject(grouped, 0, sceneDuration, sceneRect,
                        mode, videoObjects, backgroundInfo);
                if (bgColorObj != null) {
                    list.add(0, bgColorObj);
                }
            }
            MGroup vGroup;
            vGroup = new MGroup(list);
            // The group spans the scene's own duration from innerOffset. For example, innerOffset
            // 2000 and a scene of 3000 give 2000 to 5000, and 5000 is returned.
            vGroup.setTimeRange(innerOffset, innerOffset + sceneDuration);

            // The ExtScene keeps its group only for an ungrouped build.
            if (!grouped) {
                extScene.setMGroup(vGroup);
            }
            visualMS.add(vGroup);
            innerOffset += sceneDuration;
        } else {
            if (tempList.size() > 0) {
                MGroup group = new MGroup(tempList);
                // With only sub-groups, the scene ends at the latest end among them, shifted by
                // innerOffset. For example, sub-groups ending at 4000 with innerOffset 1000 give
                // 5000. The offset advances even when baseDuration is 0 and no range is set.
                int contentEndTime = maxEndTime(tempList) + innerOffset;
                if (baseDuration > 0) {
                    group.setTimeRange(innerOffset, contentEndTime);
                }
                innerOffset = contentEndTime;
                visualMS.add(group);
            }
        }

        if (mode == PermutationMode.COMBINATION_MODE) {
            int ms = MiscUtils.s2ms(scene.getDuration());
            //noinspection UnusedAssignment
            duration += ms;
        }
        return innerOffset;
    }

    /**
     * Builds one media into the caller's lists: list takes the directly placed items,
     * mediaGroupList takes the sub-groups for scenes with multiple animation groups, and visualMS
     * is the top-level output. It also records the media's start and end times (setLines) on its
     * internal object.
     */
    private void buildMedia(final MediaObject mediaObject, int duration, boolean hasMultiAnimGroup,
                            final PermutationMode mode,
                            int sceneDuration, final boolean grouped,
                            final Rect sceneRect, final List<VisualM> mediaGroupList,
                            int mediaGroupOffset, final List<VisualM> list, final int innerOffset,
                            List<VisualM> visualMS, Scene scene) {
        final List<AnimationGroup> animGroupList = mediaObject.getAnimGroupList();
        // hasAnimGroup is true when the media has no animation groups; hasMultiAG is true when it
        // has more than one.
        boolean hasAnimGroup = animGroupList == null || animGroupList.size() == 0;
        boolean hasMultiAG = !hasAnimGroup && animGroupList.size() > 1;
        // A refresh of the media (MediaRefresher) maps its show rect onto this.
        mediaObject.getInternalObj().setSceneRect(sceneRect);
        //此处在时间效果里面进行，=>需要特殊处理了
        final ArrayList<EffectInfo> effectInfoList = mediaObject.getEffectInfos();
        // The whole video's time effect over a video media is laid on it from the media's start
        // (innerOffset), as its own time effects are.
        EffectInstance videoEffect = null;
        // innerOffset converted to seconds, so the global effect can be compared with the media
        // span in the effect's own time base. For example, an effect from 3 to 8 and a media
        // starting at 5 and lasting 4 overlap, and the copy runs from -2 to 3.
        float mediaStart = MiscUtils.ms2s(innerOffset);
        if (videoTimeEffect != null && mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE
                && videoTimeEffect.getEnd() > mediaStart
                && videoTimeEffect.getStart() < mediaStart + mediaObject.getDuration()) {
            // A new instance is made, so the shared global effect keeps its own start and end for
            // the other media.
            videoEffect = new EffectInstance(null, -1, videoTimeEffect.getEffectType(),
                    videoTimeEffect.getStart() - mediaStart, videoTimeEffect.getEnd() - mediaStart,
                    videoTimeEffect.getParameters());
        }
        boolean hasTimeEffect = videoEffect != null;
        ArrayList<VisualM> timeEffectsList = null;
        // Any effect info, time effect or not, or the whole video's time effect, forces the
        // non-animated path and turns off sub-grouping for this media.
        if ((effectInfoList != null && effectInfoList.size() > 0) || hasTimeEffect) {
            timeEffectsList = new ArrayList<>();
            // Null-safe because the whole-video time effect alone can enter this branch when the
            // media has no effect infos.
            int size = effectInfoList == null ? 0 : effectInfoList.size();
            // Only effect infos in the same SLOW to REVERSE ordinal range mark a time effect;
            // other effects still send the media down the path without animation groups.
            for (int i = 0; i < size; ++i) {
                EffectInfo effectInfo = effectInfoList.get(i);
                EffectType effectType = effectInfo.getEffectType();
                if (effectType != null &&
                        effectType.ordinal() >= EffectType.SLOW.ordinal() &&
                        effectType.ordinal() <= EffectType.REVERSE.ordinal()) {
                    hasTimeEffect = true;
                    break;
                }
            }
            //有特效时不按动画组处理
            hasAnimGroup = true;
            hasMultiAnimGroup = false;
        }
        int endTime;
        if (mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
            // Each valid animation group is built into tempList when the scene has multiple
            // animation groups, else into list. The builder depends on whether the group's first
            // animation object shows by rect, and the longest group duration is kept.
            if (!hasAnimGroup) {
                int animGroupCount = animGroupList.size();
                ArrayList<VisualM> tempList = new ArrayList<>();

                int maxDuration = 0;
                for (int j = 0; j < animGroupCount; ++j) {
                    AnimationGroup animationGroup = animGroupList.get(j);
                    if (animationGroup.isValid()) {
                        // Valid groups are expected to hold at least one animation object; get(0)
                        // throws on an empty list.
                        AnimationObject animationObject = animationGroup.getAnimationObjectList().get(0);
                        boolean isRect = animationObject.isShowByRectF();
                        int animGroupDuration;
                        if (!isRect) {
                            animGroupDuration =
                                    TimelineItem.buildAnimGroup(grouped,
                                            hasMultiAnimGroup ? tempList : list, mode,
                                            mediaObject, animationGroup, durationLimit,
                                            sceneDuration, hasMultiAnimGroup, duration,
                                            mediaGroupOffset, sceneRect);
                        } else {
                            animGroupDuration =
                                    TimelineItem.buildRectAnimGroup(grouped,
                                            hasMultiAnimGroup ? tempList : list, mode,
                                            mediaObject, animationGroup, durationLimit,
                                            sceneDuration, hasMultiAnimGroup, duration,
                                            mediaGroupOffset, sceneRect);
                        }
                        maxDuration = Math.max(maxDuration, animGroupDuration);
                    }
                }
                // In LINEAR_MODE the media occupies its longest group's length after duration. In
                // other modes its end time equals its start.
                if (PermutationMode.LINEAR_MODE == mode) {
                    mediaGroupOffset += maxDuration;
                    endTime = duration + maxDuration;
                } else {
                    endTime = duration;
                }

                // addMediaGroup does nothing unless the scene has multiple animation groups.
                addMediaGroup(grouped, hasMultiAG,
                        hasMultiAnimGroup, mediaGroupList, tempList, endTime, mediaGroupOffset,
                        mediaObject, scene);
            } else {
                int addDuration;
                // With multiple animation groups in the scene, items go to a fresh list that
                // addMediaGroup wraps as this media's sub-group.
                if (hasMultiAnimGroup) {
                    ArrayList<VisualM> tempList = new ArrayList<>();
                    addDuration = TimelineItem.buildImageItem(context,
                            tempList, mode, mediaObject, duration, durationLimit, sceneDuration,
                            true, grouped, sceneRect, mediaGroupOffset);
                    addMediaGroup(grouped, hasMultiAG,
                            hasMultiAnimGroup, hasMultiAnimGroup ? mediaGroupList : visualMS,
                            tempList, duration, mediaGroupOffset, mediaObject, scene);
                } else {
                    // With a time effect, items go to timeEffectsList so that TimeEffects can
                    // split them before they reach list.
                    if (hasTimeEffect) {
                        addDuration = TimelineItem.buildImageItem(context,
                                timeEffectsList, mode, mediaObject, duration, durationLimit,
                                sceneDuration,
                                false, grouped, sceneRect, mediaGroupOffset);
                    } else {
                        addDuration = TimelineItem.buildImageItem(context,
                                list, mode, mediaObject, duration, durationLimit, sceneDuration,
                                false, grouped, sceneRect, mediaGroupOffset);
                    }
                }
                if (PermutationMode.LINEAR_MODE == mode) {
                    endTime = duration + addDuration;
                } else {
                    endTime = duration;
                }
            }

        } else {
            //获取该多媒体的所有关键桢的列表
            if (!hasAnimGroup) {
                // Non-image media follow the same layout as images, with the builders also given
                // the video objects.
                int animGroupCount = animGroupList.size();
                ArrayList<VisualM> tempList = new ArrayList<>();
                int maxDuration = 0;
                boolean audioMute = mediaObject.isAudioMute();
                for (int j = 0; j < animGroupCount; ++j) {
                    AnimationGroup animationGroup = animGroupList.get(j);
                    if (animationGroup.isValid()) {
                        AnimationObject animationObject = animationGroup.getAnimationObjectList().get(0);
                        boolean isRect = animationObject.isShowByRectF();

                        int animGroupMs;
                        if (!isRect) {
                            animGroupMs = TimelineItem.buildAnimGroup(grouped,
                                    hasMultiAnimGroup ? tempList : list, videoObjects, mode,
                                    mediaObject, animationGroup, duration, durationLimit, sceneDuration,
                                    hasMultiAnimGroup, mediaGroupOffset, sceneRect);
                        } else {
                            animGroupMs = TimelineItem.buildRectAnimGroup(grouped,
                                    hasMultiAnimGroup ? tempList : list, videoObjects, mode,
                                    mediaObject, animationGroup, duration, durationLimit,
                                    sceneDuration, hasMultiAnimGroup, mediaGroupOffset, sceneRect);
                        }

                        maxDuration = Math.max(maxDuration, animGroupMs);
                    }

                }

                // Only this animated path makes a clip audio; the media path is opened again
                // through createClip, and the result is used only if it is an AudioObject.
                if (!audioMute) {
                    M obj = EnhanceVideoEditor.createClip(null, mediaObject.getMediaPath(), true);
                    if (obj instanceof AudioObject) {
                        AudioObject clipAudio = (AudioObject) obj;
                        //保存裁剪时间
                        clipAudio.setTrim(MiscUtils.s2ms(mediaObject.getTrimStart()),
                                MiscUtils.s2ms(mediaObject.getTrimEnd()));//audio trim

                        // An explicit timeline window wins. For example, innerOffset 2000 and a
                        // window giving 500 to 1500 yield 2500 to 3500. Without a window the audio
                        // spans the group offset plus the longest animation group.
                        if (mediaObject.getTimelineFrom() < mediaObject.getTimelineTo()) {
                            clipAudio.setTimeRange(innerOffset + MiscUtils.s2ms(mediaObject.getTimelineFrom()),
                                    innerOffset + MiscUtils.s2ms(mediaObject.getTimelineTo()));
                        } else {
                            clipAudio.setTimeRange(innerOffset + mediaGroupOffset,
                                    innerOffset + mediaGroupOffset + maxDuration);
                        }
                        //修正
                        if (clipAudio.getStartTime() < clipAudio.getEndTime() ||
                                (clipAudio.getEndTime() == clipAudio.getStartTime() &&
                                        clipAudio.getStartTime() == 0)) {
                            TimelineItem.applyAudioInfo(clipAudio, mediaObject, backgroundInfo);
                            clipAudio.setMixFactor(mediaObject.getMixFactor());
                            clipAudio.setSpeed(mediaObject.getSpeed());
                            clipAudio.setVolume(100, 100);
                            audioObjects.add(clipAudio);
                        }
                    }
                }


                // The increment to mediaGroupOffset is local to this call and only shifts the
                // sub-group made just below.
                if (PermutationMode.LINEAR_MODE == mode) {
                    mediaGroupOffset += maxDuration;
                    endTime = duration + maxDuration;
                } else {
                    endTime = duration;
                }
                addMediaGroup(grouped, hasMultiAG,
                        hasMultiAnimGroup, mediaGroupList, tempList, endTime, mediaGroupOffset,
                        mediaObject, scene);

            } else {
                int addDuration;
                if (hasMultiAnimGroup) {

                    ArrayList<VisualM> tempList = new ArrayList<>();
                    addDuration = TimelineItem.buildMediaItem(context,
                            tempList, videoObjects, mode, mediaObject, duration, durationLimit, sceneDuration,
                            true, grouped, mediaGroupOffset, sceneRect, backgroundInfo);
                    addMediaGroup(grouped, hasMultiAG,
                            hasMultiAnimGroup, hasMultiAnimGroup ? mediaGroupList : visualMS,
                            tempList, duration, mediaGroupOffset, mediaObject, scene);

                } else {
                    if (hasTimeEffect) {
                        addDuration = TimelineItem.buildMediaItem(context,
                                timeEffectsList, videoObjects, mode, mediaObject, duration,
                                durationLimit, sceneDuration, false, grouped, mediaGroupOffset,
                                sceneRect, backgroundInfo);
                    } else {
                        addDuration = TimelineItem.buildMediaItem(context,
                                list, videoObjects, mode, mediaObject, duration, durationLimit,
                                sceneDuration, false, grouped, mediaGroupOffset, sceneRect, backgroundInfo);
                    }
                }
                if (PermutationMode.LINEAR_MODE == mode) {
                    endTime = duration + addDuration;
                } else {
                    endTime = duration;
                }
            }
        }
        // Records the media's span in seconds. For example, a start of 0 in LINEAR_MODE with a
        // build returning 3000 gives ms2s(0) to ms2s(3000), while other modes record an empty
        // span.
        mediaObject.getInternalObj().setLines(MiscUtils.ms2s(duration), MiscUtils.ms2s(endTime));
        if (hasTimeEffect) {
            List<EffectInstance> tmp = mediaObject.getInternalObj().getEffectInstances();
            if (tmp == null) {
                tmp = new ArrayList<>();
            }
            // The processors can't lay one time effect over another's parts: a media's own time
            // effect (upside down) is kept, and the whole video's is not laid on it.
            if (videoEffect != null && tmp.isEmpty()) {
                tmp.add(videoEffect);
            }
            int count = tmp.size();

            if (count > 0) {
                // Float division, so a scene rect with zero height gives Infinity or NaN here
                // instead of throwing.
                float rectRatio = ((float) sceneRect.width()) / (sceneRect.height());
                for (int i = 0; i < count; ++i) {
                    EffectInstance effectInstance = tmp.get(i);
                    if (effectInstance.getEffectType().ordinal() >= EffectType.SLOW.ordinal() &&
                            effectInstance.getEffectType().ordinal() <= EffectType.REVERSE.ordinal()) {
                        // Time effects are applied in list order, each to the parts left by the
                        // one before. A null result leaves the current parts as they are.
                        List<VisualM> parts = TimeEffects.addEffect(mediaObject, rectRatio, effectInstance,
                                timeEffectsList, effectInstance.getParameters());
                        if (parts != null) {
                            timeEffectsList.clear();
                            timeEffectsList.addAll(parts);
                        }
                    }
                }
            }
            // The parts are added even when no effect changed them, because the media's items were
            // built only into timeEffectsList.
            list.addAll(timeEffectsList);
        }
    }


    /**
     * Wraps one media's items in a sub-group with its own full-canvas background and places it in
     * time. It acts only when hasMultiAnimGroup is set. duration is the end time from buildMedia,
     * or its start in modes other than LINEAR_MODE. innerOffset is the media group offset, and
     * isSingleMode receives whether this media itself has several animation groups.
     */
    private void addMediaGroup(boolean grouped, boolean isSingleMode, boolean hasMultiAnimGroup,
                               final List<VisualM> mediaGroupList,
                               final List<VisualM> list, int duration, int innerOffset,
                               final MediaObject mediaObject, Scene scene) {
        if (hasMultiAnimGroup) {

            if (list != null && list.size() > 0) {
                float lineDuration = mediaObject.getLineDuration();
                // The media's length in ms: its line duration when positive, else its own
                // duration.
                int ms = MiscUtils.s2ms(!(lineDuration > 0) ? mediaObject.getDuration() : lineDuration);
                PermutationMode mode = scene.getPermutationMode();
                ExtScene extScene = scene.getExtScene();
                ImageObject bgColorObj = extScene.createBGColorImageObject(grouped, 0, ms,
                        new Rect(0, 0, canvasSize.width, canvasSize.height)
                        , mode, videoObjects, backgroundInfo);
                if (bgColorObj != null) {
                    list.add(0, bgColorObj);
                }
                MGroup group = new MGroup(list);
                group.setSequential(true);
                if (isSingleMode) {
                    // COMBINATION_MODE uses the media's timeline window when from is before to;
                    // otherwise it starts at 0 for a single-mode media or at duration for the
                    // rest, and lasts ms.
                    if (mode == PermutationMode.COMBINATION_MODE) {
                        if (mediaObject.getTimelineFrom() < mediaObject.getTimelineTo()) {
                            group.setTimeRange(MiscUtils.s2ms(mediaObject.getTimelineFrom()),
                                    MiscUtils.s2ms(mediaObject.getTimelineTo()));

                        } else {
                            group.setTimeRange(0, ms);
                        }
                    } else {
                        // Other modes use the timeline window when a line duration exists.
                        // Otherwise the group ends at the offset (single mode) or at duration; for
                        // example, duration 5000 and ms 3000 give 2000 to 5000.
                        if (lineDuration > 0) {
                            group.setTimeRange(MiscUtils.s2ms(mediaObject.getTimelineFrom()),
                                    MiscUtils.s2ms(mediaObject.getTimelineTo()));
                        } else {
                            group.setTimeRange(innerOffset - ms, innerOffset);
                        }
                    }
                } else {
                    if (mode == PermutationMode.COMBINATION_MODE) {
                        if (mediaObject.getTimelineFrom() < mediaObject.getTimelineTo()) {
                            group.setTimeRange(duration + MiscUtils.s2ms(mediaObject.getTimelineFrom()),
                                    duration + MiscUtils.s2ms(mediaObject.getTimelineTo()));
                        } else {
                            group.setTimeRange(duration, duration + ms);
                        }

                    } else {

                        if (lineDuration > 0) {
                            group.setTimeRange(MiscUtils.s2ms(mediaObject.getTimelineFrom()),
                                    MiscUtils.s2ms(mediaObject.getTimelineTo()));
                        } else {
                            group.setTimeRange(duration - ms, duration);
                        }
                    }
                }

                mediaGroupList.add(group);
            } else {
                // An empty or null item list adds no group and is only logged.
                Log.e(name, "onMediaGroupImp:  list：" + list);
            }
        }
    }

    /**
     * True as soon as any media in the scene has more than one animation group. buildScene then
     * skips the scene background, and buildMedia sends each media's output into its own sub-group.
     */
    private boolean hasMultiAnimation(Scene scene) {
        List<MediaObject> list = scene.getAllMedia();
        final int size = list.size();
        boolean hasMultiAnimGroup = false;
        for (int i = 0; i < size; ++i) {
            MediaObject mediaObject = list.get(i);
            final List<AnimationGroup> animGroupList = mediaObject.getAnimGroupList();
            if (animGroupList != null && animGroupList.size() > 1) {
                hasMultiAnimGroup = true;
                break;
            }
        }
        return hasMultiAnimGroup;
    }


    /**
     * Latest end time among the items, ignoring start times; 0 for an empty list.
     */
    private int maxEndTime(List<VisualM> tempList) {
        int temp = 0;
        int size = tempList.size();
        for (int i = 0; i < size; ++i) {
            VisualM m = tempList.get(i);
            temp = Math.max(temp, m.getEndTime());
        }
        return temp;
    }


}
