/*
 * Turns a loaded motion template into playable fragment timelines. load reads the scene's MV
 * config and passes the parsed fragment info to a listener. prepareAll and prepareTimeline then
 * flatten all scene media, pair media with editable layers (per layer, or by index when the
 * fragment uses all scenes) and build an MGroup of clips for media needing live decoding. They
 * then install an asset callback on the player and record sorted layer ranges. scenes and
 * currentMv come from load, so load should run before prepareTimeline; mediaObjects and refIds are
 * rebuilt on each prepareTimeline and read later by findMediaByRef and the player callback.
 */
package com.alvaza.utils.aefragment;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.Log;

import com.do_.do_.j$c;
import com.do_.do_.j_2;
import com.alvaza.AlvaZa;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.graphics.BitmapExFactory;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.Clip;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.MGroup;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.Scene;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.models.internal.LayerInfoImpl;
import com.alvaza.models.theme.MvConfig;
import com.alvaza.recorder.modal.CameraMedia;
import com.alvaza.utils.AEFragmentUtils;
import com.alvaza.utils.MiscUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class LottieApplier {
    /**
     * Set by load; supplies the frame rate and, for static layers, the MV image paths searched by
     * findPathForRef.
     */
    private MvConfig currentMv;
    private List<Scene> scenes;
    private String TAG = "ApplyLottieHandler";
    /**
     * Media of every scene in scene order, rebuilt on each prepareTimeline; index j is paired with
     * editable layer j or refIds entry j.
     */
    private List<MediaObject> mediaObjects;
    /**
     * Distinct non-empty refIds of the editable layers in first-seen order; findMediaByRef maps a
     * refId to the media at the same index.
     */
    private List<String> refIds;
    /**
     * While true, the player callback returns null for every asset, and the use-all-scene branch
     * copies layer times onto the first scene's media; recycleAll clears it.
     */
    private boolean rangesApplied;
    /**
     * When true, addMediaGroup places each group from zero to min(trimEnd, base duration) instead
     * of the layer's own start and end.
     */
    private boolean trimToDuration;
    /**
     * Size cap passed to LayerImageLoader; read lazily by the player callback, so a later
     * prepareAll changes it for callbacks already bound.
     */
    private int imageSizeLimit;

    private int getImageSizeLimit() {
        return imageSizeLimit;
    }

    public int getFrameRate() {
        // Falls back to 30 fps when no MV has been loaded.
        return currentMv == null ? 30 : currentMv.getFps();
    }

    public LottieApplier() {
        rangesApplied = false;
        trimToDuration = false;
        imageSizeLimit = AlvaZa.getAEImageSizeLimit();
        refIds = new ArrayList<>();
    }


    public void prepareAll(Context context, List<AEFragTimeLineInfo> list, int imageSizeLimit, boolean exportThumbnail) {
        // The field is set before any timeline is prepared because the bound player callback reads
        // it through getImageSizeLimit; only thumbnail export uses the caller's limit.
        this.imageSizeLimit = exportThumbnail ? imageSizeLimit : AlvaZa.getAEImageSizeLimit();
        for (AEFragTimeLineInfo item : list) {
            prepareTimeline(context, item, exportThumbnail);
            item.aeFragmentInfo.imageSizeLimit = imageSizeLimit;
        }
    }

    public void updateStartFlags(List<AEFragTimeLineInfo> list) {
        for (AEFragTimeLineInfo item : list) {
            if (item != null) {
                // Only a start time of exactly 0 mutes; addMediaGroup checks isMuted to skip
                // separate audio tracks, so this must run before prepareTimeline to affect audio.
                item.setMuted(item.getStartTime() == 0.f);
            }
        }
    }

    public void recycleAll(List<AEFragTimeLineInfo> list) {
        for (AEFragTimeLineInfo item : list) {
            if (item != null)
                item.reset();
        }
        // Cleared so the next player callbacks deliver assets again instead of returning null.
        rangesApplied = false;
    }

    public void unbindAll(List<AEFragTimeLineInfo> list) {
        for (AEFragTimeLineInfo item : list) {
            if (item != null)
                item.stopPlayback();
        }
    }

    /**
     * Returns true when nothing asynchronous was started: no config path, no listener, a missing
     * file or an invalid argument. Returns false when the listener will later receive the parsed
     * info, or null on failure. currentMv and scenes are stored even on the early returns.
     */
    public boolean load(Context context, int mScenePosition, List<Scene> scenes, AEFragmentLoadListener listener) {
        currentMv = AlvaZa.getCurrentMV(mScenePosition);
        this.scenes = scenes;
        String i = currentMv != null ? currentMv.getConfigPath() : null;
        if (TextUtils.isEmpty(i) || listener == null || !FileUtils.isExist(i)) {
            return true;
        }
        try {
            com.alvaza.utils.AEFragmentUtils.load(i, new com.alvaza.utils.AEFragmentUtils.AEFragmentListener() {
                @Override
                public void onLoadComplete(AEFragmentInfo aeFragmentInfo) {
                    listener.onLoad((AEFragmentInfoImpl) aeFragmentInfo);
                }

                @Override
                public void onLoadFailed(int i, String str) {
                    listener.onLoad(null);
                }
            });
            return false;
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
            return true;
        }
    }

    public interface AEFragmentLoadListener {
        void onLoad(AEFragmentInfoImpl aeFragmentInfo);
    }

    /**
     * Treats a null or empty filter list, or a single filter with id 0, as unfiltered; for
     * example, a list holding only filter 0 gives true.
     */
    private boolean hasNoFilter(MediaObject mediaObject) {
        return mediaObject.getFilterList() == null
                || mediaObject.getFilterList().size() <= 0
                || (mediaObject.getFilterList().size() == 1 && mediaObject.getFilterList().get(0).getId() == 0);
    }

    public boolean isTrimToDuration() {
        return trimToDuration;
    }

    public void setTrimToDuration(boolean trimToDuration) {
        this.trimToDuration = trimToDuration;
    }

    /**
     * Finds the layer with the given refId and cuts its name at the first dot ("logo.png" becomes
     * "logo"). It returns the first non-empty MV image path containing that stem, or null when
     * there is no MV, no paths or no match. A name starting with a dot gives an empty stem, which
     * every non-empty path contains.
     */
    private String findPathForRef(String str, List<LayerInfoImpl> list) {
        for (LayerInfoImpl layerInfo : list) {
            if (layerInfo.getRefId().equals(str) && currentMv != null && currentMv.getImagePaths() != null) {
                int dot = layerInfo.getName().indexOf(".");
                String substring = dot < 0 ? layerInfo.getName() : layerInfo.getName().substring(0, dot);
                for (String list2 : currentMv.getImagePaths()) {
                    if (!TextUtils.isEmpty(list2) && list2.contains(substring)) {
                        return list2;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Camera media attach themselves and add nothing here. Other media become one MGroup tagged
     * with the layer refId, holding one clip per layer timeline segment.
     */
    private void addMediaGroup(AEFragTimeLineInfo aEFragTimeLineInfo, LayerInfoImpl layerInfo, MediaObject mediaObject) {
        if (mediaObject instanceof CameraMedia) {
            ((CameraMedia) mediaObject).attachTo(aEFragTimeLineInfo, layerInfo);
            return;
        }
        MGroup mGroup = new MGroup();
        List<AEFragmentInfo.TimeLine> timeLines = layerInfo.getTimeLine();
        float startTime = layerInfo.getStartTime();
        mGroup.setTag(layerInfo.getRefId());
        // Several segments make a looping multi-segment group; one segment gives a non-looping
        // single-segment group.
        if (timeLines.size() > 1) {
            mGroup.setMultiSegment(true);
            mGroup.setLooping(true);
        } else {
            mGroup.setLooping(false);
            mGroup.setSingleSegment(true);
        }
        if (trimToDuration) {
            // Example: trimEnd 8 s with base duration 5 s gives a range from 0 to 5 s before s2ms
            // conversion.
            mGroup.setTimelineRange(MiscUtils.s2ms(0), MiscUtils.s2ms(Math.min(mediaObject.getTrimEnd(), aEFragTimeLineInfo.getBaseDuration())));
        } else {
            mGroup.setTimelineRange(MiscUtils.s2ms(startTime), MiscUtils.s2ms(layerInfo.getEndTime()));
        }
        for (AEFragmentInfo.TimeLine timeLine : timeLines) {
            ImageObject imageObject;
            if (mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                VideoObject videoObject = new VideoObject(mediaObject.getMediaPath(), MiscUtils.s2ms(mediaObject.getIntrinsicDuration()), mediaObject.getWidthInternal(), mediaObject.getHeightInternal(), false);
                imageObject = videoObject;
                videoObject.setForceSWDecoder(AlvaZa.isForceSWDecoder());
                imageObject.setEnabled(true);
            } else {
                imageObject = new ImageObject(mediaObject.getMediaPath(), MiscUtils.s2ms(mediaObject.getIntrinsicDuration()), mediaObject.getWidthInternal(), mediaObject.getHeightInternal());
            }
            // A trim is used only when start is before end; otherwise the whole intrinsic duration
            // is played.
            if (mediaObject.getTrimStart() < mediaObject.getTrimEnd()) {
                imageObject.setTrimRange(MiscUtils.s2ms(mediaObject.getTrimStart()), MiscUtils.s2ms(mediaObject.getTrimEnd()));
            } else {
                imageObject.setTrimRange(0, MiscUtils.s2ms(mediaObject.getIntrinsicDuration()));
            }
            // Example: showAngle 90 and internal angle 0 give 270; the sum is not wrapped, so
            // showAngle 0 with internal 90 gives 450.
            imageObject.setAngle((360 - mediaObject.getShowAngle()) + mediaObject.getAngleInternal());
            AnimationBuilder.apply(mediaObject, imageObject);
            imageObject.setAlignment(0);
            // Without a usable clip rect, one is computed from the layer aspect ratio and the
            // media size; a given float rect is truncated to ints.
            if (mediaObject.getClipRectF() == null || mediaObject.getClipRectF().isEmpty()) {
                Rect r8 = new Rect();
                MiscUtils.fixClipRect(layerInfo.getAspectRatio(), mediaObject.getWidth(), mediaObject.getHeight(), r8);
                imageObject.setClipRect(r8, r8);
            } else {
                Rect clipRect = new Rect((int) mediaObject.getClipRectF().left, (int) mediaObject.getClipRectF().top, (int) mediaObject.getClipRectF().right, (int) mediaObject.getClipRectF().bottom);
                imageObject.setClipRect(clipRect, clipRect);
            }
            // Segment times are made relative to the layer start: segment 2.0–4.0 s with layer
            // start 1.5 s becomes 0.5–2.5 s before conversion.
            imageObject.setTimelineRange(MiscUtils.s2ms(timeLine.getStartTime() - startTime), MiscUtils.s2ms(timeLine.getEndTime() - startTime));
            VideoUtils.applyFilters(mediaObject, layerInfo.getAspectRatio(), Collections.singletonList(imageObject));
            imageObject.setEnabled(true);
            if (imageObject instanceof VideoObject) {
                ((VideoObject) imageObject).setMute(true);
                if (!aEFragTimeLineInfo.isMuted() && !mediaObject.isAudioMute()) {
                    Clip color = EnhanceVideoEditor.createMedia(null, imageObject.getSource(), true);
                    if (color instanceof AudioObject) {
                        AudioObject audioObject = (AudioObject) color;
                        // The audio trim start is the media trim start shifted by the clip's
                        // timeline start, and it ends where the clip's trim ends, so audio and
                        // picture stay aligned.
                        audioObject.setTrimRange(MiscUtils.s2ms(mediaObject.getTrimStart()) + imageObject.getTimelineStart(), imageObject.getTrimEnd());
                        audioObject.setTimelineRange(imageObject.getTimelineStart(), imageObject.getTimelineEnd());
                        audioObject.setType(2);
                        audioObject.setMixFactor(mediaObject.getMixFactor());
                        aEFragTimeLineInfo.addAudioObject(audioObject);
                    }
                }
            }
            mGroup.addMember(imageObject);
        }
        aEFragTimeLineInfo.addGroup(mGroup);
    }

    /**
     * Video, filtered media and motion images need a decoded timeline; plain unfiltered stills do
     * not.
     */
    private boolean needsTimeline(MediaObject mediaObject) {
        return mediaObject.getMediaType() == MediaType.MEDIA_VIDEO_TYPE || !hasNoFilter(mediaObject) || (mediaObject.isMotionImage() && mediaObject.getMediaType() == MediaType.MEDIA_IMAGE_TYPE);
    }

    public void prepareTimeline(Context context, AEFragTimeLineInfo aEFragTimeLineInfo, boolean cache) {
        // The player is initialised and layers classified before the editable and static lists are
        // read.
        aEFragTimeLineInfo.initPlayer(context, cache);
        aEFragTimeLineInfo.aeFragmentInfo.classifyLayers();
        List<LayerInfoImpl> layers = aEFragTimeLineInfo.aeFragmentInfo.getEditableLayers();
        List<LayerInfoImpl> staticLayers = aEFragTimeLineInfo.aeFragmentInfo.getNoneEditLayers();
        mediaObjects = new ArrayList<>();
        if (scenes != null) {
            int number = scenes.size();
            for (int i = 0; i < number; i++) {
                Scene scene = scenes.get(i);
                if (scene != null && scene.getAllMedia() != null) {
                    int size2 = scene.getAllMedia().size();
                    for (int i2 = 0; i2 < size2; i2++) {
                        mediaObjects.add(scene.getAllMedia().get(i2));
                    }
                }
            }
        }
        // Cleared each call so refIds matches only this fragment's editable layers.
        refIds.clear();
        for (int i3 = 0; i3 < layers.size(); i3++) {
            LayerInfoImpl layerInfo = layers.get(i3);
            if (layerInfo != null) {
                final String refId = layerInfo.getRefId();
                if (!TextUtils.isEmpty(refId) && !refIds.contains(refId)) {
                    refIds.add(refId);
                }
            }
        }
        // Drops groups and ranges from an earlier preparation before new ones are added.
        aEFragTimeLineInfo.reset();
        boolean isUseAllScene = aEFragTimeLineInfo.aeFragmentInfo.isUseAllScene();
        if (!isUseAllScene) {
            // This pass only detects overlap: the first layer that overlaps and whose media needs
            // a timeline marks the fragment and ends the scan.
            for (LayerInfoImpl layer : layers) {
                MediaObject mediaObject = layer.getMediaObject();
                boolean valid;
                if (mediaObject != null && needsTimeline(mediaObject)) {
                    valid = true;
                } else if (FileUtils.isExist(layer.getPath())) {
                    try {
                        MediaObject mediaObject2 = new MediaObject(layer.getPath());
                        valid = needsTimeline(mediaObject2);
                    } catch (InvalidArgumentException e) {
                        Log.w(TAG, "prepareAEFragTimeLineInfo: a: " + layer.getPath());
                        valid = false;
                    }
                } else {
                    valid = false;
                }
                if (valid && layer.hasOverlap()) {
                    aEFragTimeLineInfo.setOverlapped(true);
                    break;
                }
            }
            // Builds groups using the layer's own media, or media made from its path; unreadable
            // paths are logged and skipped.
            for (LayerInfoImpl layerInfo : layers) {
                if (layerInfo != null) {
                    MediaObject mediaObject3 = layerInfo.getMediaObject();
                    if (mediaObject3 == null && !TextUtils.isEmpty(layerInfo.getPath())) {
                        try {
                            mediaObject3 = new MediaObject(layerInfo.getPath());
                        } catch (InvalidArgumentException e) {
                            Log.w(TAG, "prepareAEFragTimeLineInfo: b: " + layerInfo.getPath());
                        }
                    } else {
                        LogUtil.i(TAG, "prepareAEFragTimeLineInfo:  isUseAllScene:" + isUseAllScene + " , no data , refId:" + layerInfo.getRefId());
                    }
                    if (mediaObject3 != null && needsTimeline(mediaObject3)) {
                        addMediaGroup(aEFragTimeLineInfo, layerInfo, mediaObject3);
                    }
                }
            }
        } else {
            // In this mode, scene media are paired with editable layers by index instead of each
            // layer's own media.
            int size3 = mediaObjects.size();
            if (rangesApplied) {
                // Requires at least as many editable layers as the first scene has media, since
                // layer i is read for each media i.
                for (int i4 = 0; i4 < scenes.get(0).getAllMedia().size(); i4++) {
                    LayerInfoImpl layerInfo2 = layers.get(i4);
                    scenes.get(0).getAllMedia().get(i4).setTimelineRange(layerInfo2.getStartTime(), layerInfo2.getEndTime());
                }
            }
            float p2 = 1;
            float ratio = 1;
            // The first layer without paired media gives the cut point: with 3 media and 5 layers,
            // layer 3's minimum start progress is used. When every layer is filled, the ratio
            // stays 1.
            if (size3 < layers.size()) {
                ratio = layers.get(size3).getMinStartProgress();
            }
            // only a ratio strictly inside (0, 1) shortens the progress range
            if (!(ratio <= 0) && !(ratio >= 1) && !rangesApplied && aEFragTimeLineInfo.partialProgress) {
                // Example: partialProgress with ratio 0.6 trims playback progress to 0–0.6.
                p2 = ratio;
            }
            for (int j = 0; j < Math.min(mediaObjects.size(), layers.size()); j++) {
                if (needsTimeline(mediaObjects.get(j)) && layers.get(j).hasOverlap()) {
                    aEFragTimeLineInfo.setOverlapped(true);
                    break;
                }
            }
            // Extra media or extra layers beyond the shorter list get no group.
            int min = Math.min(mediaObjects.size(), layers.size());
            for (int j2 = 0; j2 < min; j2++) {
                MediaObject mediaObject4 = mediaObjects.get(j2);
                if (needsTimeline(mediaObject4)) {
                    addMediaGroup(aEFragTimeLineInfo, layers.get(j2), mediaObject4);
                }
            }
            aEFragTimeLineInfo.setTrimProgress(0, p2);
        }
        // The callback is bound before ranges are added; both must be in place before the player
        // requests assets, since the callback searches groups and ranges.
        bindPlayer(aEFragTimeLineInfo);
        addRanges(isUseAllScene, aEFragTimeLineInfo, staticLayers, layers);
    }

    /**
     * Editable layers become media ranges carrying their media, their path or, in use-all-scene
     * mode, the media found by refId index. These are sorted by start. Static layers then span the
     * whole fragment duration, and applyTrim runs last on the finished lists.
     */
    private void addRanges(boolean z, AEFragTimeLineInfo aEFragTimeLineInfo, List<LayerInfoImpl> list, List<LayerInfoImpl> list2) {
        float duration = aEFragTimeLineInfo.aeFragmentInfo.getDuration() - 0.0f;
        int size3 = list2.size();
        for (int i = 0; i < size3; i++) {
            LayerInfoImpl layerInfo = list2.get(i);
            float startTime = layerInfo.getStartTime();
            float endTime = layerInfo.getEndTime();
            if (layerInfo.getMediaObject() != null) {
                aEFragTimeLineInfo.getMediaRanges().add(new LayerRange(startTime, endTime, layerInfo.getRefId(), layerInfo.getMediaObject(), layerInfo));
            } else if (!TextUtils.isEmpty(layerInfo.getPath())) {
                aEFragTimeLineInfo.getMediaRanges().add(new LayerRange(startTime, endTime, layerInfo.getRefId(), layerInfo.getPath(), layerInfo));
            } else if (z) {
                MediaObject mediaObject = findMediaByRef(layerInfo.getRefId(), list2);
                aEFragTimeLineInfo.getMediaRanges().add(new LayerRange(startTime, endTime, layerInfo.getRefId(), mediaObject, layerInfo));
            }
        }
        // Ascending by start time; Float.compare places NaN starts last.
        Collections.sort(aEFragTimeLineInfo.getMediaRanges(), new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {
                return compareStart((LayerRange) o1, (LayerRange) o2);
            }

            public int compareStart(LayerRange range, LayerRange range2) {
                return Float.compare(range.getStartTime(), range2.getStartTime());
            }
        });
        // Static layers are not tied to a segment, so each covers 0 to the fragment duration.
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                LayerInfoImpl layerInfo2 = list.get(i);
                if (layerInfo2.getMediaObject() != null) {
                    aEFragTimeLineInfo.getImageRanges().add(new LayerRange(0, duration, layerInfo2.getRefId(), layerInfo2.getMediaObject(), layerInfo2));
                } else if (!TextUtils.isEmpty(layerInfo2.getPath())) {
                    aEFragTimeLineInfo.getMediaRanges().add(new LayerRange(0, duration, layerInfo2.getRefId(), layerInfo2.getPath(), layerInfo2));
                } else {
                    // Static layers without media or path fall back to an MV image found by name
                    // stem; none found means no range.
                    String pathForRefId = findPathForRef(layerInfo2.getRefId(), list);
                    if (!TextUtils.isEmpty(pathForRefId)) {
                        aEFragTimeLineInfo.getImageRanges().add(new LayerRange(0, duration, layerInfo2.getRefId(), pathForRefId, layerInfo2));
                    }
                }
            }
        }
        aEFragTimeLineInfo.applyTrim();
    }

    /**
     * Installs on the player a callback that resolves each requested asset. It matches the value
     * of d() against refIds in the media ranges. A media object or path with a group tagged by
     * that refId is wrapped through j$c.d_2.d; without a group, an image is loaded through
     * j$c.c.d. Otherwise a file in the images folder is tried.
     */
    private void bindPlayer(final AEFragTimeLineInfo aEFragTimeLineInfo) {
        aEFragTimeLineInfo.getPlayer().i(new j_2() {
            // asset keys whose image could not be loaded; skipped until cleared
            private ArrayList<String> failedKeys = new ArrayList<>();

            @Override
            public j_2.a This(com.do_.do_.a a2) {
                j_2.a c2;
                // Returns at once, before any lookup or load, for keys that already failed or
                // while ranges are applied.
                if (rangesApplied || failedKeys.contains(a2.c())) {
                    return null;
                }
                MediaObject findMediaObject = findMediaObject(aEFragTimeLineInfo.getMediaRanges(), a2.d());
                if (findMediaObject != null) {
                    c2 = null;
                    Iterator<MGroup> it = aEFragTimeLineInfo.getGroups().iterator();
                    while (true) {
                        if (it.hasNext()) {
                            MGroup next = it.next();
                            Object tag = next.getTag();
                            // The first group whose tag equals the requested refId is used.
                            if (tag != null && tag.equals(a2.d())) {
                                c2 = j$c.d_2.d(next, findLayerInfo(a2));
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    if (c2 == null) {
                        c2 = j$c.c.d(LayerImageLoader.load(findMediaObject, a2, getImageSizeLimit()), findLayerInfo(a2));
                    }
                } else {
                    String findPath = findPath(aEFragTimeLineInfo.getMediaRanges(), a2.d());
                    if (!TextUtils.isEmpty(findPath)) {
                        Iterator<MGroup> it2 = aEFragTimeLineInfo.getGroups().iterator();
                        c2 = null;
                        while (it2.hasNext()) {
                            MGroup next2 = it2.next();
                            Object tag2 = next2.getTag();
                            // Unlike the branch above, the scan continues after a match, so the
                            // last group whose tag matches is used.
                            if (tag2 != null && tag2.equals(a2.d())) {
                                c2 = j$c.d_2.d(next2, aEFragTimeLineInfo.aeFragmentInfo.findLayerByRefId(a2.d()));
                            }
                        }
                        if (c2 == null) {
                            c2 = j$c.c.d(LayerImageLoader.load(findPath, a2, getImageSizeLimit()), findLayerInfo(a2));
                        }
                    } else {
                        c2 = loadLocalFile(a2);
                    }
                }
                // Only a j$c.c result whose a() is null records the key. A null from loadLocalFile
                // is not an instance, so it is returned without recording and retried on the next
                // request.
                if (!(c2 instanceof j$c.c) || c2.a() != null) {
                    return c2;
                }
                failedKeys.add(a2.c());
                return null;
            }

            private AEFragmentInfo.LayerInfo findLayerInfo(com.do_.do_.a aVar) {
                return aEFragTimeLineInfo.aeFragmentInfo.findLayerByRefId(aVar.d());
            }

            private j$c.c loadLocalFile(com.do_.do_.a a2) {
                String imageFolder = aEFragTimeLineInfo.aeFragmentInfo.getImagesFolder();
                // Only absolute folders are searched; the file name is a() followed by c(), and
                // any exception is printed and yields null.
                if (!TextUtils.isEmpty(imageFolder) && imageFolder.startsWith("/")) {
                    try {
                        File file = new File(imageFolder, a2.a() + a2.c());
                        if (FileUtils.isExist(file.getAbsolutePath())) {
                            return j$c.c.d(LayerImageLoader.load(file.getAbsolutePath(), a2, getImageSizeLimit()), findLayerInfo(a2));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            // Returns the media of the first range whose refId matches, which may itself be null.
            private MediaObject findMediaObject(List<LayerRange> list, String str) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    LayerRange range = list.get(i);
                    if (range.getRefId().equals(str)) {
                        return range.getMediaObject();
                    }
                }
                return null;
            }

            private String findPath(List<LayerRange> list, String str) {
                int size = list.size();
                for (int i = 0; i < size; i++) {
                    LayerRange range = list.get(i);
                    if (range.getRefId().equals(str)) {
                        return range.getPath();
                    }
                }
                return null;
            }

            @Override
            public j_2.a thing(com.do_.do_.a a2) {
                // Looks only in the static image ranges and decodes the file directly without the
                // size limit; otherwise it tries the images folder.
                String findPath = findPath(aEFragTimeLineInfo.getImageRanges(), a2.d());
                if (!TextUtils.isEmpty(findPath)) {
                    return j$c.c.d(BitmapExFactory.decodeFile(findPath), findLayerInfo(a2));
                }
                return loadLocalFile(a2);
            }

            @Override
            public void This() {
                // Clearing lets previously failed keys be loaded again.
                failedKeys.clear();
            }
        });
    }

    /**
     * Searches only the first min(media count, refId count) refIds. Example: refIds [A, B, C] with
     * 2 media give media[1] for "B", while "C" is never searched and yields null.
     */
    private MediaObject findMediaByRef(String str, List<LayerInfoImpl> list) {
        int size2 = mediaObjects.size();
        int size3 = refIds.size();
        if (size2 > size3) {
            size2 = size3;
        }
        int i1 = -1;
        for (int j = 0; j < size2; j = j + 1) {
            if (str.equals(refIds.get(j))) {
                i1 = j;
                break;
            }
        }
        if (i1 == -1) {
            return null;
        }
        if (mediaObjects.size() <= i1) {
            return null;
        }
        return mediaObjects.get(i1);
    }
}
