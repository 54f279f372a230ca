/*
 * Holds one editable video project and turns it into engine visuals for three outputs: a live
 * preview on a VirtualVideoView, a file export, or frame snapshots. The project is made of scenes
 * on a TimelineManager, music, filters, effects, captions, dewatermark regions, custom draws,
 * animation fragments, a watermark and a trailer. Callers fill it with the add and set methods;
 * build() then assembles a preview, export() assembles its own EnhanceVideoEditor, and
 * getSnapshot() lazily assembles another one. All three run the same steps: sizing by
 * getMediaObjectOutSize, scene visuals from BuildHelper, background media, custom draw, effects,
 * caption SEOs, dewatermark visuals and MV clips. They share mutable fields such as outputSize,
 * captionSeos, animationEffects and blendVisuals, which are rebuilt on each pass. After build()
 * the update, delete and scene methods edit the live preview in place, and reset() releases
 * everything, including both editors.
 */
package com.alvaza;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.alvaza.base.auth.AlvaZaAuth;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.exception.InvalidStateException;
import com.alvaza.exception.SnapshotOnMainThreadException;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.internal.editor.EditorSink;
import com.alvaza.internal.editor.EnhanceVideoEditor;
import com.alvaza.internal.editor.modal.AnimationEffects;
import com.alvaza.internal.editor.modal.AudioObject;
import com.alvaza.internal.editor.modal.BlendVisualM;
import com.alvaza.internal.editor.modal.CustomDrawM;
import com.alvaza.internal.editor.modal.ExportConfiguration2;
import com.alvaza.internal.editor.modal.ImageObject;
import com.alvaza.internal.editor.modal.M;
import com.alvaza.internal.editor.modal.SEO;
import com.alvaza.internal.editor.modal.T;
import com.alvaza.internal.editor.modal.VideoObject;
import com.alvaza.internal.editor.modal.VisualM;
import com.alvaza.listener.ExportListener;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.CustomDrawObject;
import com.alvaza.models.DewatermarkObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.PermutationMode;
import com.alvaza.models.Scene;
import com.alvaza.models.Trailer;
import com.alvaza.models.VideoConfig;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.models.VisualFilterInterface;
import com.alvaza.models.Watermark;
import com.alvaza.models.WatermarkBuilder;
import com.alvaza.models.caption.CaptionLiteObject;
import com.alvaza.models.caption.CaptionObject;
import com.alvaza.models.internal.AEFragTimeLineInfo;
import com.alvaza.models.internal.AEFragmentInfoImpl;
import com.alvaza.models.internal.EffectInstance;
import com.alvaza.models.internal.ExtMosaic;
import com.alvaza.models.internal.FilterParams;
import com.alvaza.models.internal.TimelineItem;
import com.alvaza.models.theme.MvConfig;
import com.alvaza.models.theme.ThemeRegistry;
import com.alvaza.utils.Log;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.AnimationBuilder;
import com.alvaza.utils.aefragment.BuildHelper;
import com.alvaza.utils.aefragment.CanvasDrawer;
import com.alvaza.utils.aefragment.CaptionStyler;
import com.alvaza.utils.aefragment.ExportConfigBuilder;
import com.alvaza.utils.aefragment.LottieApplier;
import com.alvaza.utils.aefragment.MediaSceneBuilder;
import com.alvaza.utils.aefragment.ScenePlayer;
import com.alvaza.utils.aefragment.SceneUtils;
import com.alvaza.utils.aefragment.TimelineManager;
import com.alvaza.utils.aefragment.VideoUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements the filter interface by storing VisualFilterConfig lists and pushing them to the
 * timeline, the MV clips and the custom draw layer. Everything else is state held until one of the
 * build paths reads it.
 */
public final class VirtualVideo implements VisualFilterInterface {

    public static final float CAPTION_STATIC_SHOW_MIN_DURATION = 2f;// s
    public static final int INFO_WHAT_PLAYBACK_FIRST_FRAME = 4;
    public static final int INFO_WHAT_PLAYBACK_FPS = 3;
    public static final int INFO_WHAT_PLAYBACK_PREPARING = 2;
    public static final int INFO_WHAT_RESTART_WHILE_AUTO_REPEAT = 202;
    /**
     * Shares -401 with WHAT_CODE_AUTH_FAILED, so a listener cannot tell the two apart by value.
     */
    public static final int RESULT_APPVERIFY_ERROR = -401;
    public static final int RESULT_CORE_ERROR_DECODE_AUDIO = -267;
    public static final int RESULT_CORE_ERROR_DECODE_VIDEO = -266;
    public static final int RESULT_CORE_ERROR_ENCODE_AUDIO = -265;
    public static final int RESULT_CORE_ERROR_ENCODE_VIDEO = -264;
    public static final int RESULT_CORE_ERROR_LOAD_IMAGE = -274;
    public static final int RESULT_CORE_ERROR_LOAD_VIDEO = -275;
    public static final int RESULT_CORE_ERROR_LOW_DISK = -281;
    public static final int RESULT_CORE_ERROR_OPEN_AUDIO_DECODER = -263;
    public static final int RESULT_CORE_ERROR_OPEN_AUDIO_ENCODER = -261;
    public static final int RESULT_CORE_ERROR_OPEN_VIDEO_DECODER = -262;
    public static final int RESULT_CORE_ERROR_OPEN_VIDEO_ENCODER = -260;
    public static final int RESULT_CORE_ERROR_UNKNOWN = -257;
    public static final int RESULT_CORE_ERROR_WRITE_FILE = -272;
    /**
     * Shares -9 with WHAT_EDITOR_NO_MEDIA.
     */
    public static final int RESULT_EDITOR_NO_MEDIA = -9;
    /**
     * export reports this when the base auth check returns nonzero, and when export permission is
     * found missing during or after encoding or copying.
     */
    public static final int WHAT_CODE_AUTH_FAILED = -401;
    public static final int WHAT_CODE_BUILD_FAILED = -11;
    /**
     * Wraps engine failures: the listener gets this as the first argument and the engine's own
     * result code as the second.
     */
    public static final int WHAT_CODE_CORE_INTERNAL = -101;
    public static final int WHAT_CORE_API_CALL_FAILED = -7;
    /**
     * Reported by build() through the view and by export() through the listener when
     * AlvaZa.isInitialized() is false.
     */
    public static final int WHAT_EDITOR_NO_INITIALIZED = -10;
    public static final int WHAT_EDITOR_NO_MEDIA = -9;
    /**
     * Sent by export() when exportEditor is still set, which this class treats as an export
     * already running.
     */
    public static final int WHAT_INVALID_OPERATION = -2;
    public static final int WHAT_INVALID_PARAM = -4;
    /**
     * Not final; startEditorExport compares the engine's start result against it and treats any
     * value below it as a failed start.
     */
    public static int RESULT_SUCCESS = 0;
    public static int RESULT_SUCCESS_AND_ALL_KEY_FRAMES = 2;
    public static int INFO_WHAT_GET_VIDEO_HIGHTLIGHTS = 201;
    /**
     * Reported for a failed file copy and for a copy cancelled by the listener returning false
     * from onExporting.
     */
    public static int WHAT_EXPORT_CANCEL = -8;

    /**
     * Chooses the order in which MV clips and caption SEOs reach the editor or view (clips first
     * when true) and which reference visual getPreviewVisual picks; reset() puts it back to true.
     */
    private boolean enableTitlingOuter;
    /**
     * Single drawing layer created by buildCustomDraw when custom draws or animation fragments
     * exist, otherwise null; applyFilters pushes filters to it.
     */
    private CustomDrawM customDraw;
    private CaptionStyler captionStyler;
    /**
     * Every caption SEO currently built from subtitles and captions; each build clears and refills
     * it, removeSeo and unbindCaption trim it, and reset() releases each entry.
     */
    private List<SEO> captionSeos;
    private LottieApplier lottieApplier;
    private List<CustomDrawObject> customDraws;
    /**
     * Owns the scene list that every sizing and build step reads; it is created with this object
     * and handed to MediaSceneBuilder, so both work on the same scenes.
     */
    private final TimelineManager extTimelineM;
    private final MediaSceneBuilder mediaSceneBuilder;

    /**
     * Audio list handed to VirtualAudio.registerMusic and BuildHelper; buildCustomDraw also
     * appends the audio of custom draws and fragments to it, and reset() releases and clears it.
     */
    private List<AudioObject> originalAudios;
    /**
     * Second audio list handed to VirtualAudio.registerMusic; setMusicMixFactor changes only
     * these.
     */
    private List<AudioObject> musicAudios;
    /**
     * Music objects registered through addMusic; reset() detaches each one's AudioObject before
     * clearing the list.
     */
    private List<Music> musics;
    private List<VisualFilterConfig> filters;
    /**
     * AnimationEffects built from the effect instances and currently placed in a view or editor;
     * build paths append to it, and updateEffects and clearEffects take its entries out and
     * release them.
     */
    private List<AnimationEffects> animationEffects;
    /**
     * Effects for watermark-type dewatermark objects; rebuilt on each build and edited by
     * updateDewatermark and unbindDewatermark.
     */
    private List<AnimationEffects> dewatermarkEffects;
    /**
     * Master list of effect instances from both addEffect overloads. effectsByType indexes only
     * those added with an EffectType and effectsByKey only those added with an EffectInfo, so
     * clearEffect has to look in the matching map.
     */
    private List<EffectInstance> effects;
    private Map<EffectType, List<EffectInstance>> effectsByType;
    private Map<Integer, List<EffectInstance>> effectsByKey;

    /**
     * 水印相关
     */
    private WatermarkBuilder watermarkBuilder;
    private Watermark watermark;
    private List<Watermark> watermarks;
    //导出时长限制
    private int exportDurationMs = 0;
    /**
     * Zero means no MV. A nonzero id is resolved through AlvaZa.getCurrentMV in applyClips and
     * through LottieApplier.load; addAeFragment resets it to zero when a user fragment covers all
     * scenes.
     */
    private int mvId = 0;
    private Trailer trailer;
    /**
     * Set by build(); the PIP methods, the scene-edit methods and the no-view subtitle methods do
     * nothing, or return false, while it is null.
     */
    private VirtualVideoView videoView;
    /**
     * Media placed ahead of all other visuals by addBackgroundVisuals; only image and video types
     * are used.
     */
    private List<MediaObject> backgroundMedia = new ArrayList<>();
    private List<CaptionLiteObject> subtitles;
    private List<CaptionLiteObject> maskSubtitles;
    private List<CaptionObject> captions;
    private List<DewatermarkObject> dewatermarks;

    /**
     * Visual list of the last preview build, handed to ScenePlayer.
     */
    private List<VisualM> visuals;
    /**
     * Clips built by the last applyClips call; applyMvFilters, setOriginalMixFactor and
     * getPreviewVisual read them, and reset() drops them.
     */
    private List<M> clips;
    private List<BlendVisualM> blendVisuals;
    /**
     * Passed to MvConfig.buildClips when the MV clips are built.
     */
    private boolean mvRemoveMusic = false;
    /**
     * Used only while mvId is zero, where ThemeRegistry applies them to a blank MvConfig; setMV
     * and reset() clear them.
     */
    private List<BlendEffectObject> mvEffects;
    private boolean mvFilterEnabled;
    /**
     * Non-null while an export runs. Every end path calls releaseExportEditor, and export()
     * refuses to start another export while this is set.
     */
    private EnhanceVideoEditor exportEditor;
    /**
     * Created by the first snapshot and reused after that. Later getSnapshot calls skip
     * preparation, so the size, editing mode and background of the first call stay in force until
     * reset().
     */
    private EnhanceVideoEditor snapshotEditor;
    /**
     * Shared, mutable output size. Every build path overwrites it, and the caption, mosaic and PIP
     * builders read it afterwards; its max() is the long-side target for sizing.
     */
    private Size outputSize = new Size(0, 0);
    /**
     * Exists only after buildPreview; addScene(pos), updateScene and removeScene go through it.
     */
    private ScenePlayer scenePlayer;
    //影响预览大小
    private float previewAspectRatio = 0;
    /**
     * True once buildPreview finishes; export() throws while it is set, and only reset() clears
     * it.
     */
    private boolean playbackActive;
    /**
     * Animation fragments with their timeline placement. It holds user fragments, fragments from
     * the MV load callbacks, and the first fragment of each scene copied by copyFirstAeFragments.
     */
    private List<AEFragTimeLineInfo> aeFragments = new ArrayList<>();
    /**
     * Keeps the flag of the last buildVisuals call. reset() cleans the media image bindings only
     * when it is false, which is the case after a preview build.
     */
    private boolean ignoreScenes = false;
    /**
     * Computed by setFilterList and passed to ExportConfigBuilder.buildExportObject.
     */
    private boolean multiFilter = true;
    //截图时等待MV加载的锁
    private final Object waitLock = new Object();
    /**
     * -1 until an export records its config's ratio; read by BuildHelper.
     */
    private float exportAspectRatio = -1;
    /**
     * Copied from the export config and passed to BuildHelper.
     */
    private boolean exportHwEncoder = true;
    /**
     * Noise-suppression level, 0 to 3 as accepted by setAudioNsLevel; sent to the export editor
     * and to the preview view.
     */
    private int audioNsLevel;
    /**
     * Scene visuals of the latest buildVisuals call, read by buildDescriptors.
     */
    private List<VisualM> visualCache = new ArrayList<>();
    /**
     * Descriptors for the preview, released by reset(); buildEditor uses its own local list
     * instead.
     */
    private List<T> descriptors = new ArrayList<>();
    /**
     * Cleared by buildVisuals; reset() releases each element.
     */
    private List<M> pendingClips = new ArrayList<>();
    /**
     * Public; each buildVisuals call replaces it with a BuildHelper made from the current size,
     * export settings, audio list, effects and timeline.
     */
    public BuildHelper helper;

    /**
     * Only logs when AlvaZa.isInitialized() is false; build() and export() report that case
     * themselves. Every list starts empty, and extTimelineM has to exist before mediaSceneBuilder,
     * which is built on it.
     */
    public VirtualVideo() {
        if (!AlvaZa.isInitialized()) {
            LogUtil.e("AlvaZa(VirtualVideo)", "AlvaZa  not be initialized....");
        }
        customDraws = new ArrayList<>();
        enableTitlingOuter = true;
        musicAudios = new ArrayList<>();
        originalAudios = new ArrayList<>();
        musics = new ArrayList<>();
        watermarks = new ArrayList<>();
        effectsByType = new HashMap<>();
        effectsByKey = new HashMap<>();
        effects = new ArrayList<>();
        animationEffects = new ArrayList<>();
        dewatermarkEffects = new ArrayList<>();
        subtitles = new ArrayList<>();
        maskSubtitles = new ArrayList<>();
        captions = new ArrayList<>();
        dewatermarks = new ArrayList<>();
        mvEffects = new ArrayList<>();
        mvId = 0;
        mvRemoveMusic = false;
        filters = new ArrayList<>();
        captionSeos = new ArrayList<>();
        captionStyler = new CaptionStyler();
        lottieApplier = new LottieApplier();
        blendVisuals = new ArrayList<>();
        extTimelineM = new TimelineManager(this);
        mediaSceneBuilder = new MediaSceneBuilder(extTimelineM);
    }

    /**
     * Receives the size computed by asyncGetPreviewSize, either at once on the calling thread or
     * from the MV load callback.
     */
    public static interface PreviewSizeCallBack {
        void onPreivewSize(Size size);
    }

    /**
     * 得到项目媒体对象输出尺寸
     *
     * @param aspectRatio 视频的宽高比
     * @param outputSize  设定最大的宽度
     * @return 输出宽高比
     */
    public float getMediaObjectOutSize(float aspectRatio, Size outputSize) {
        if (extTimelineM.getScenes().size() > 0) {
            return getMediaObjectOutSize(extTimelineM.getScenes(), aspectRatio,
                    outputSize, false, false);
        }
        // 如果只设定了动画
        if (aeFragments.size() > 0) {
            int stdRole = outputSize.max() > 0 ? outputSize.max() : 960;
            float localAspectRatio;
            if (aspectRatio <= 0) {
                AEFragmentInfo info = aeFragments.get(0).getAEFragmentInfo();
                // +0f forces float division: a 720x1280 fragment gives 0.5625, so with the default
                // 960 the size becomes 540x960.
                localAspectRatio = info.getWidth() / (info.getHeight() + 0f);
                if (localAspectRatio >= 1)
                    outputSize.set(stdRole, (int) (stdRole / localAspectRatio));
                else
                    outputSize.set((int) (stdRole * localAspectRatio), stdRole);
            } else {
                localAspectRatio = aspectRatio;
                if (localAspectRatio >= 1)
                    outputSize
                            .set(stdRole, (int) (stdRole / localAspectRatio));
                else
                    outputSize
                            .set((int) (stdRole * localAspectRatio), stdRole);
            }
            return localAspectRatio;
        } else {
            if (outputSize.max() > 0) {
                // Keeps whatever size the caller set and only reports its ratio.
                return (float) outputSize.getWidth() / outputSize.getHeight();
            } else {
                outputSize.set(960, 960);
                return 1;
            }
        }
    }

    /**
     * Requires at least one scene. Without an MV the size is computed and delivered at once. With
     * an MV, a true return from LottieApplier.load computes at once with no reference ratio;
     * otherwise the callback comes from onLoad, using the fragment's ratio, or 0 when no fragment
     * came back.
     */
    public void asyncGetPreviewSize(final VirtualVideoView view,
                                    final PreviewSizeCallBack callback) throws InvalidArgumentException {
        if (null == view || null == callback
                || extTimelineM.getScenes().size() == 0) {
            throw new InvalidArgumentException(
                    "asyncGetPreviewSize, param is null");
        }
        if (mvId != 0) {
            if (lottieApplier.load(view.getContext(), mvId,
                    extTimelineM.getScenes(),
                    new LottieApplier.AEFragmentLoadListener() {

                        @Override
                        public void onLoad(AEFragmentInfoImpl fragmentInfo) {
                            float aspectRatio = 0F;
                            if (null != fragmentInfo) {
                                aspectRatio = fragmentInfo.getAspectRatio();
                            }
                            Size size = new Size(0, 0);
                            // Only the width is set, so max() hands the view's largest preview
                            // dimension to the sizing code as the long side.
                            size.set(view.getPreviewMaxWH(), 0);
                            getMediaObjectOutSize(
                                    extTimelineM.getScenes(),
                                    aspectRatio, size);
                            callback.onPreivewSize(size);
                        }
                    })) {
                Size size = new Size(0, 0);
                size.set(view.getPreviewMaxWH(), 0);
                getMediaObjectOutSize(extTimelineM.getScenes(), 0, size);
                callback.onPreivewSize(size);
            }
        } else {
            Size size = new Size(0, 0);
            size.set(view.getPreviewMaxWH(), 0);
            getMediaObjectOutSize(extTimelineM.getScenes(), 0, size);
            callback.onPreivewSize(size);
        }
    }

    /**
     * Binds the view to the timeline and loads the MV. When LottieApplier.load returns true, the
     * preview is built at once. Otherwise onLoad first sets the frame rate and, for a returned
     * fragment, the preview ratio and a whole-scene fragment marked fromMv (so mvId is kept), then
     * builds. A null view is ignored.
     */
    public synchronized void build(final VirtualVideoView view)
            throws InvalidStateException {
        if (null == view) {
            return;
        }

        if (!AlvaZa.isInitialized()) {
            LogUtil.e("AlvaZa  not be initialized.................");
            view.notifyError(WHAT_EDITOR_NO_INITIALIZED, 0,
                    "AlvaZa  not be initialized");
            return;
        }
        videoView = view;
        view.bindTimeline(extTimelineM);
        if (lottieApplier.load(view.getContext(), mvId, extTimelineM.getScenes(), new LottieApplier.AEFragmentLoadListener() {
            @Override
            public void onLoad(AEFragmentInfoImpl fragmentInfo) {
                videoView.setPreviewFrameRate(lottieApplier.getFrameRate());
                if (null != fragmentInfo) {
                    view.setPreviewAspectRatio(fragmentInfo.getAspectRatio());
                    fragmentInfo.setUseAllScene(true);
                    addAeFragmentWithTrim(fragmentInfo, 0f, 0f, true);
                }
                buildPreview(view);
            }
        })) {
            buildPreview(view);
        }

    }

    /**
     * Only asks the running export editor to cancel; releasing it is left to the export end paths.
     */
    public VirtualVideo cancelExport() {
        if (null != exportEditor) {
            exportEditor.cancel();
        }
        return this;
    }

    /**
     * Wraps one filter with its parameters; an id of 0 turns multiFilter off. An argument failure
     * is only printed.
     */
    @Override
    public void changeFilter(int id, float... params)
            throws InvalidArgumentException {
        VisualFilterConfig config = new VisualFilterConfig(id, params);
        List<VisualFilterConfig> configList = new ArrayList<>();
        configList.add(config);
        try {
            setFilterList(configList, config.getId() != 0);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void changeFilter(VisualFilterConfig config)
            throws InvalidArgumentException {
        List<VisualFilterConfig> configList = new ArrayList<>();
        configList.add(config);
        try {
            setFilterList(configList, config.getId() != 0);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * enable is true here, so a single filter keeps multiFilter on; an empty or null list still
     * turns it off.
     */
    @Override
    public void changeFilterList(List<VisualFilterConfig> configs)
            throws InvalidArgumentException {
        setFilterList(configs, true);
    }

    /**
     * 载入当前项目的滤镜
     *
     * @param id
     * @return
     */
    public boolean changeFilter(int id) {
        List<VisualFilterConfig> configList = new ArrayList<>();
        boolean b = id != 0;
        configList.add(new VisualFilterConfig(id));
        try {
            setFilterList(configList, b);
            return true;
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Replaces the stored filters in place and pushes them to the timeline, to the MV clips (when
     * MV filters are enabled) and to the custom draw layer. multiFilter follows enable for one
     * filter, is forced on for two or more, and off for none: changeFilter(0) gives false, and two
     * filters give true.
     */
    private void setFilterList(List<VisualFilterConfig> list, boolean enable) throws InvalidArgumentException {
        List<VisualFilterConfig> filters = this.filters;
        // The local alias is used only for clearing; adding goes through this.filters, so a newly
        // created list gets filled too.
        if (filters == null) {
            this.filters = new ArrayList<>();
        } else {
            filters.clear();
        }
        multiFilter = enable;
        if (list != null && list.size() != 0) {
            if (list.size() > 1) {
                multiFilter = true;
            }
        } else {
            multiFilter = false;
        }
        for (int i = 0; list != null && i < list.size(); i++) {
            this.filters.add(list.get(i));
        }
        extTimelineM.setFilters(this.filters);
        applyMvFilters();
        applyFilters();
    }

    /**
     * 清空指定类型的特效
     *
     * @param type
     * @return
     */
    public VirtualVideo clearEffect(EffectType type) {
        if (effectsByType.containsKey(type)) {
            List<EffectInstance> list = effectsByType.get(type);
            if (list != null) {
                for (EffectInstance effect : list) {
                    effects.remove(effect);
                }
                list.clear();
            }
        }
        return this;
    }

    /**
     * 清空指定的特效
     *
     * @param info
     * @return
     */
    public VirtualVideo clearEffect(EffectInfo info) {
        int key = info.getKey();
        if (effectsByKey.containsKey(key)) {
            List<EffectInstance> list = effectsByKey.get(key);
            if (list != null) {
                for (EffectInstance effect : list) {
                    effects.remove(effect);
                }
                list.clear();
            }
        }
        return this;
    }

    /**
     * 清空所有的Effect列表.
     *
     * @param view VideoView预览视图.
     * @return
     */
    public VirtualVideo clearEffects(VirtualVideoView view) {
        return clearEffects(view, false);
    }

    /*清空所有的Effect列表.*/
    public VirtualVideo clearEffects(VirtualVideoView view, boolean reload) {
        if (view != null && animationEffects.size() > 0) {
            for (AnimationEffects effects : animationEffects) {
                view.addVisual(effects, false);
                effects.release();
            }
        }
        clearEffectState();
        if (view != null && reload)
            view.refresh();
        return this;
    }

    /**
     * Clears the built effects and all effect instances with both indexes, without touching any
     * view.
     */
    private VirtualVideo clearEffectState() {
        animationEffects.clear();
        effectsByType.clear();
        effectsByKey.clear();
        effects.clear();
        return this;
    }

    /**
     * Only empties the lists; unlike reset(), it releases no AudioObject and leaves the Music
     * links in place.
     */
    public VirtualVideo clearMusic() {
        originalAudios.clear();
        musicAudios.clear();
        musics.clear();
        return this;
    }

    /**
     * Builds a fresh project and deep-copies scenes, captions, subtitles, mask subtitles,
     * dewatermarks, effect instances, background media and custom draws, and sets the same MV id.
     * setMV clears mvEffects. Music, filters, watermarks, trailer, fragments, PIP media and the
     * effect indexes are not carried over, so clearEffect on the clone finds nothing.
     */
    @Override
    public VirtualVideo clone() {
        VirtualVideo video = new VirtualVideo();
        int cnt = extTimelineM.getScenes().size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.extTimelineM.getScenes().add(
                        extTimelineM.getScenes().get(i).clone());
            }
        }

        cnt = captions.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.captions.add(captions.get(i).clone());
            }
        }
        cnt = subtitles.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.subtitles.add(subtitles.get(i).clone());
            }
        }

        cnt = maskSubtitles.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.maskSubtitles.add(maskSubtitles.get(i).clone());
            }
        }

        cnt = dewatermarks.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.dewatermarks.add(dewatermarks.get(i).clone());
            }
        }

        cnt = effects.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.effects.add(effects.get(i).copy());
            }
        }
        cnt = backgroundMedia.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                video.backgroundMedia.add(backgroundMedia.get(i).clone());
            }
        }

        video.setMV(mvId);
        cnt = customDraws.size();
        if (cnt > 0) {
            for (int i = 0; i < cnt; ++i) {
                // A null clone is skipped rather than added.
                CustomDrawObject cdo = customDraws.get(i).clone();
                if (cdo != null) {
                    video.customDraws.add(cdo);
                }
            }
        }

        return video;
    }

    public void getCadenceTime(VirtualAudio.CadenceTimeCallback callback) {
        getCadenceTime(0.5f, callback);
    }

    /*得到节奏点*/
    public void getCadenceTime(float gapTime, VirtualAudio.CadenceTimeCallback callback) {
        VirtualAudio.fetchCadenceTime(musics, gapTime, callback);
    }

    /**
     * MV 特效id
     *
     * @return
     */
    public int getCurrentMVId() {
        return mvId;
    }

    /**
     * 项目的总时长.
     *
     * @return 总时长.
     */
    public float getDuration() {
        // Sum over the timeline scenes from SceneUtils, in the seconds the rest of this class
        // uses; applyClips multiplies it by 1000.
        return SceneUtils.totalDuration(extTimelineM.getScenes());
    }

    /**
     * 当前项目的时间线对象.
     *
     * @return 时间线对象
     */
    public TimelineManager getExtVirtualVideo() {
        return extTimelineM;
    }

    /**
     * 生效的VisualFilterConfig列表.
     *
     * @return the filter list
     */
    @Override
    public List<VisualFilterConfig> getFilterList() {
        return filters;
    }

    /**
     * 截图将为指定时间点内容。
     *
     * @param context 上下文
     * @param time    时间点。单位s
     * @param bitmap  设定图片大小，截图时会根据此宽、高等比例出图。
     * @return 是否截图成功。
     */
    public boolean getSnapshot(Context context, float time,
                               Bitmap bitmap) {
        // Not editing, no MV wait, and background 0xFF000000, which is opaque black as an Android
        // ARGB int.
        return getSnapshot(context, time, bitmap, false);
    }

    /**
     * 获取SnapShot
     *
     * @param context the context
     * @param time    the time
     * @param bitmap  the bitmap
     * @param editing the editing
     * @return the snapshot
     */
    public synchronized boolean getSnapshot(Context context, float time, Bitmap bitmap, boolean editing) {
        return getSnapshot(context, time, bitmap, editing, 0xFF000000);
    }

    public synchronized boolean getSnapshot(Context context, float time, Bitmap bitmap, boolean editing,
                                            int backgroundColor) {
        // Passes waitForMv as false. The six-argument form takes waitForMv before editing, so the
        // arguments are reordered here.
        return getSnapshot(context, time, bitmap, false, editing, backgroundColor);
    }

    /**
     * 获取SnapShot
     *
     * @param context   the context
     * @param time      the time
     * @param bitmap    the bitmap
     * @param editing   the editing
     * @param waitForMv the wait for mv
     * @return the snapshot
     */
    public synchronized boolean getSnapshot(Context context, float time, Bitmap bitmap, boolean editing,
                                            boolean waitForMv) {
        // Here editing comes before waitForMv, and the call swaps them into the six-argument
        // order.
        return getSnapshot(context, time, bitmap, waitForMv, editing, 0xFF000000);
    }

    /**
     * Calls on the main thread throw. The snapshot editor is prepared once, sized from the larger
     * bitmap side, and a null context matters only for that first preparation. The time in seconds
     * is converted with MiscUtils.s2ms, and the capture result is returned.
     */
    public synchronized boolean getSnapshot(Context context, float time,
                                            Bitmap bitmap, boolean waitForMv, boolean editing, int backgroundColor) {
        //当前是否为主线程,进行截图异常处理
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Log.w("AlvaZa(VirtualVideo)", "Snapshot on main thread.");
            throw new SnapshotOnMainThreadException(
                    "Snapshot on main thread.");
        }

        if (snapshotEditor == null) {
            if (null == context) {
                Log.w("AlvaZa(VirtualVideo)", "Context is null while snapshot`s not built.");
                return false;
            }
            try {
                // bitmap must be non-null here; its longer side sets outputSize before the editor
                // is built.
                prepareSnapshot(context, editing, backgroundColor, Math.max(bitmap.getWidth(), bitmap.getHeight()));
            } catch (InvalidStateException e) {
                e.printStackTrace();
                return false;
            }
        }
        // Later calls come straight here and reuse the first call's editor, even when the bitmap
        // size differs.
        return snapshotEditor.capture(MiscUtils.s2ms(time), bitmap, waitForMv);
    }

    public boolean isEnableTitlingAndSpEffectOuter() {
        return enableTitlingOuter;
    }

    /**
     * 得到当前的编辑的mv滤镜是不是启用.
     *
     * @return
     */
    public boolean isMVFilterEnabled() {
        return mvFilterEnabled;
    }

    /*开始导出操作.*/
    public VirtualVideo export(final Context context, final String outputFilePath,
                               final VideoConfig exportConfig, final ExportListener listener) {
        if (!AlvaZa.isInitialized()) {
            LogUtil.e("AlvaZa not be initialized.................");
            if (null != listener) {
                listener.onExportEnd(WHAT_EDITOR_NO_INITIALIZED, 0,
                        "AlvaZa not be initialized");
            }
            return this;
        }
        if (playbackActive) {
            // Unchecked, unlike the listener errors; reset() clears the flag.
            throw new IllegalArgumentException(
                    "Current object using for playback,Please create new one!");
        }
        if (null == exportEditor) {
            exportEditor = new EnhanceVideoEditor();
            exportEditor.init();
            // A nonzero result ends here with WHAT_CODE_AUTH_FAILED, and the engine code as the
            // extra value.
            int ret = AlvaZaAuth.enableEditorBase();
            if (ret != 0) {
                Log.e("AlvaZa(VirtualVideo)", "Export auth failed,result:" + ret);
                if (listener != null) {
                    listener.onExportEnd(WHAT_CODE_AUTH_FAILED, ret,
                            "AlvaZa auth faild");
                }
                return this;
            }
            AlvaZaAuth.checkExport();

            if (lottieApplier.load(context, mvId, extTimelineM.getScenes(), new LottieApplier.AEFragmentLoadListener() {
                @Override
                public void onLoad(AEFragmentInfoImpl fragmentInfo) {
                    if (null != fragmentInfo) {
                        fragmentInfo.setUseAllScene(true);
                        addAeFragmentWithTrim(fragmentInfo, 0f, 0f, true);
                    }
                    doExport(outputFilePath, exportConfig, listener);
                }
            })) {
                doExport(outputFilePath, exportConfig, listener);
            }
        } else {
            Log.e("AlvaZa(VirtualVideo)", "Exporting.");
            if (null != listener) {
                listener.onExportEnd(WHAT_INVALID_OPERATION, 0, "Exporting");
            }
        }
        return this;
    }

    /**
     * Builds the export editor from the project, writes the final size back into exportConfig and
     * adds the watermark and trailer. It then encodes through startEditorExport or, when
     * ExportConfigBuilder finds an existing file, copies that file. isCalcSquareSize is read only
     * when the config has no aspect ratio.
     */
    private void doExport(String outputFilePath,
                          VideoConfig exportConfig, final ExportListener listener) {
        boolean ehw = exportConfig.isEnableHWEncoder();
        boolean check = exportConfig.getAspectRatio() == 0 ? exportConfig
                .isCalcSquareSize() : false;
        LogUtil.i("AlvaZa(VirtualVideo)", "doExport: src:" + exportConfig);
        this.outputSize.set(exportConfig.getVideoWidth(),
                exportConfig.getVideoHeight());
        exportEditor.setNsLevel(audioNsLevel);
        exportHwEncoder = exportConfig.isEnableHWEncoder();
        exportAspectRatio = exportConfig.getAspectRatio();
        // ehw ends up as the static sizing's squareSize argument (16-aligned width), and check as
        // its checkEnable argument.
        buildEditor(exportEditor, exportConfig.getAspectRatio(), check, ehw,
                true);
        // After buildEditor, outputSize holds the final size, so the engine gets the size the
        // visuals were laid out for.
        exportConfig.setVideoSize(outputSize.getWidth(), outputSize.getHeight());
        LogUtil.i("AlvaZa(VirtualVideo)", "doExport: dst:" + exportConfig);
        // A builder wins over a plain watermark. Its view is saved to the builder's path and
        // turned into a Watermark placed either by gravity and offsets or by a rectangle.
        if (null != watermarkBuilder) {
            VideoUtils.saveWatermark(watermarkBuilder.getView(), watermarkBuilder.getPath());
            Watermark watermark = new Watermark(watermarkBuilder.getPath());
            if (watermarkBuilder.isGravityMode()) {
                watermark.setGravity(watermarkBuilder.getGravity());
                watermark.setXAdj(watermarkBuilder.getXAdj());
                watermark.setYAdj(watermarkBuilder.getYAdj());
            } else {
                watermark.setShowRect(watermarkBuilder.getShowRect());
            }
            watermark.setStartTime(watermarkBuilder.getStartTime());
            watermark.setEndTime(watermarkBuilder.getEndTime());
            addWatermark(watermark, exportEditor);
        } else if (null != watermark) {
            addWatermark(watermark, exportEditor);
        }// 否则就使用配置的水印
        if (null != trailer) {
            applyTrailer(exportEditor);
        }
        final ExportConfiguration2 config2 = exportConfig.getVideoConfiguration();

        // The path is checked only after the editor has been built, so an empty path releases
        // the editor before throwing.
        if (TextUtils.isEmpty(outputFilePath)) {
            releaseExportEditor();
            throw new IllegalArgumentException("Export filepath is null.");
        }
        File output = new File(outputFilePath);
        File parentFile = output.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Receives the whole project state. A non-null result whose media path starts with '/' is
        // taken as a ready file and copied instead of encoded.
        MediaObject alternative = ExportConfigBuilder.buildExportObject(exportConfig.getAspectRatio(),
                exportConfig.getVideoWidth(),
                mvId, multiFilter, musics, watermarkBuilder, trailer,
                extTimelineM.getScenes(), exportDurationMs, subtitles, maskSubtitles,
                captions, dewatermarks, mvEffects, animationEffects,
                effects, aeFragments, customDraws);
        // When the scene builder asks for it, encoding is used even if a ready file was found.
        if (mediaSceneBuilder.shouldSkipExport()) {
            alternative = null;
        }
        LogUtil.i("AlvaZa(VirtualVideo)", "doExport :" + outputFilePath + ">> " + alternative);
        if (alternative == null || !alternative.getMediaPath().startsWith("/")) {
            startEditorExport(outputFilePath, exportConfig, config2, listener);
        } else {
            // 直接复制已有的文件作为导出结果
            if (listener != null)
                listener.onExportStart();
            FileUtils.AsyncCopyFile(new File(alternative.getMediaPath()), new File(outputFilePath),
                    new FileUtils.IExport2() {

                        // A copy error is reported as a cancel, not as a core failure.
                        @Override
                        public void onError() {
                            releaseExportEditor();
                            if (listener != null)
                                listener.onExportEnd(WHAT_EXPORT_CANCEL, 0, "Export cancel");
                        }

                        @Override
                        public boolean onProgress(int current, int total) {
                            if (current < total) {
                                boolean cancel = false;
                                if (listener != null) {
                                    cancel = !listener.onExporting(current,
                                            total);
                                    if (cancel) {
                                        releaseExportEditor();
                                        listener.onExportEnd(
                                                WHAT_EXPORT_CANCEL, 0,
                                                "Export cancel");
                                        return true;
                                    }
                                }
                                // Auth is checked on every progress step, so losing export
                                // permission mid-copy ends it with the auth message.
                                if (!cancel && !AlvaZaAuth.exportEnable()) {
                                    releaseExportEditor();
                                    if (null != listener) {
                                        listener.onExportEnd(
                                                WHAT_CODE_AUTH_FAILED,
                                                0, AlvaZaAuth.exportFailedMsg());
                                    }
                                    return true;
                                }
                            } else {// 完成导出
                                releaseExportEditor();
                                if (listener != null) {
                                    listener.onExportEnd(RESULT_SUCCESS, 0,
                                            null);
                                }
                            }
                            return false;
                        }
                    });
        }
    }

    /*配置导出运行时*/
    private void startEditorExport(String outputFilePath, VideoConfig exportConfig,
                                   ExportConfiguration2 config2, final ExportListener listener) {
        final int reason = exportEditor.startExport(outputFilePath, config2,
                exportConfig.getAudioConfiguration(),
                new EnhanceVideoEditor.ExportCallback() {

                    // Latched once cancel is requested, so later progress callbacks neither call
                    // the listener nor cancel again.
                    private boolean cancel;

                    @Override
                    public void onStart(EnhanceVideoEditor editor) {
                        if (null != listener) {
                            listener.onExportStart();
                        }
                    }

                    @Override
                    public void onProgress(EnhanceVideoEditor editor, int current,
                                           int total) {
                        if (cancel) {
                            return;
                        }
                        if (null != listener) {
                            // A listener returning false asks for cancellation.
                            boolean c = !listener.onExporting(current,
                                    total);
                            if (c) {
                                cancel = true;
                                exportEditor.cancel();
                            }
                        }
                        // Losing export permission cancels too; if onSaved runs afterwards, it
                        // reports the auth message because exportEnable() is checked again there.
                        if (!AlvaZaAuth.exportEnable()) {
                            cancel = true;
                            exportEditor.cancel();
                        }
                    }

                    @Override
                    public void onSaved(EnhanceVideoEditor editor, int reason) {
                        // Released before reporting, so the field is already null when the
                        // listener's onExportEnd runs and export() can start again.
                        releaseExportEditor();
                        if (AlvaZaAuth.exportEnable()) {
                            if (null != listener) {
                                if (VideoUtils.isSuccessCode(reason)) {
                                    listener.onExportEnd(reason, 0, null);
                                } else {
                                    listener.onExportEnd(WHAT_CODE_CORE_INTERNAL, reason, null);
                                }
                            }
                        } else {// 导出后失败
                            android.util.Log.e("AlvaZa(VirtualVideo)", "onSavePost: " + AlvaZaAuth.exportFailedMsg());
                            if (null != listener) {
                                listener.onExportEnd(WHAT_CODE_AUTH_FAILED, 0, AlvaZaAuth.exportFailedMsg());
                            }
                        }
                    }
                }, -1, false, exportConfig.getVideoDescription());
        // Only values below RESULT_SUCCESS count as a failed start; zero and positive values wait
        // for onSaved.
        if (reason < RESULT_SUCCESS) {
            releaseExportEditor();
            if (null != listener) {
                if (VideoUtils.isSuccessCode(reason)) {
                    listener.onExportEnd(reason, 0, null);
                } else {
                    listener.onExportEnd(WHAT_CODE_CORE_INTERNAL, reason, null);
                }
            }
        }
    }

    /**
     * Nulling the field is what lets export() start a new export.
     */
    private void releaseExportEditor() {
        if (null != exportEditor) {
            exportEditor.release();
            exportEditor = null;
        }
    }

    public int getAudioNsLevel() {
        return audioNsLevel;
    }

    /**
     * 删除指定的字幕.
     *
     * @param view       预览视图
     * @param subtitleto 字幕对象.
     */
    public void deleteCaption(VirtualVideoView view, CaptionObject subtitleto) {
        if (null == subtitleto || null == view) {
            return;
        }
        if (captions.contains(subtitleto)) {
            captions.remove(subtitleto);
        }
        unbindCaption(view, subtitleto);

    }

    /**
     * 删除去水印对象.
     *
     * @param view
     * @param ob
     */
    public void deleteDewatermark(VirtualVideoView view, DewatermarkObject ob) {
        if (null == ob) {
            return;
        }
        dewatermarks.remove(ob);
        unbindDewatermark(view, ob);
    }

    /**
     * 删除画中画项目的媒体对象
     *
     * @param mediaObject
     */
    public synchronized VirtualVideo deletePIPMediaObject(MediaObject mediaObject) {
        if (null == mediaObject || videoView == null) {
            return this;
        }
        mediaSceneBuilder.removePip(mediaObject);
        return this;
    }

    /**
     * Uses the view stored by build(); without one, the subtitle is still removed and its SEOs
     * released, without view calls.
     */
    public void deleteSubtitleObject(CaptionLiteObject subtitleFrom) {
        deleteSubtitleObject(videoView, subtitleFrom);
    }

    /**
     * 删除指定字幕对象.
     *
     * @param view         预览视图
     * @param subtitleFrom 字幕对象.
     */
    public void deleteSubtitleObject(VirtualVideoView view,
                                     CaptionLiteObject subtitleFrom) {
        if (null == subtitleFrom) {
            return;
        }
        subtitles.remove(subtitleFrom);
        unbindSubtitle(view, subtitleFrom);

    }

    /**
     * Same as reset().
     */
    public void release() {
        reset();
    }

    /**
     * 移除MV自带的音乐.
     *
     * @param remove 是否移除
     */
    public void removeMVMusic(boolean remove) {
        mvRemoveMusic = remove;
    }

    /**
     * 移除Scene,需在build之后调用.
     *
     * @param scene 待删除的Scene
     * @return 是否删除操作成功.
     */
    public boolean removeScene(Scene scene) {
        if (videoView != null && scenePlayer != null) {
            return scenePlayer.remove(scene, true);
        }
        Log.e("AlvaZa(VirtualVideo)", "removeScene while not built: " + videoView + ","
                + scenePlayer);
        return false;
    }

    /**
     * 重置编译状态、项目时间线、滤镜信息等.
     */
    public synchronized void reset() {
        exportAspectRatio = -1;
        previewAspectRatio = 0;
        playbackActive = false;
        mvRemoveMusic = false;
        mvId = 0;
        mvEffects.clear();
        if (null != visuals) {
            visuals.clear();
        }
        for (AudioObject a : originalAudios) {
            a.release();
        }
        originalAudios.clear();

        for (AudioObject a : musicAudios) {
            a.release();
        }
        musicAudios.clear();
        for (AnimationEffects a : animationEffects) {
            a.release();
        }
        animationEffects.clear();
        effects.clear();

        for (AnimationEffects a : dewatermarkEffects) {
            a.release();
        }
        dewatermarkEffects.clear();

        // 去除依赖
        for (Music music : musics) {
            // Detaches each Music from its now-released AudioObject before the list is cleared.
            music.setAudioObject(null);
        }
        musics.clear();
        clearEffectState();
        for (M clip : pendingClips) {
            clip.release();
        }
        pendingClips.clear();
        //如果选择清理scenes中的imageobject对象监听,并进行清理.
        if (!ignoreScenes) {
            int cnt = extTimelineM.getScenes().size();
            for (int i = 0; i < cnt; ++i) {
                List<MediaObject> list = extTimelineM.getScenes().get(i).getAllMedia();
                if (list != null) {
                    int size = list.size();
                    for (int k = 0; k < size; ++k) {
                        list.get(k).cleanBindedImageObjectInternal();
                    }
                }
            }
        }

        for (CaptionObject so : captions) {
            so.bindInternalObject(null);
        }
        captions.clear();
        for (CaptionLiteObject so : subtitles) {
            so.bindInternalObject(null);
        }
        subtitles.clear();
        for (DewatermarkObject ob : dewatermarks) {
            ob.recycle();
        }
        dewatermarks.clear();
        for (SEO seo : captionSeos) {
            seo.release();
        }
        captionSeos.clear();
        for (BlendVisualM blendVisual : blendVisuals) {
            blendVisual.release();
        }
        blendVisuals.clear();
        for (CaptionLiteObject seo : maskSubtitles) {
            seo.bindInternalObject(null);
        }

        maskSubtitles.clear();
        if (null != clips) {
            clips.clear();
            clips = null;
        }
        if (null != exportEditor) {
            exportEditor.release();
            exportEditor = null;
        }

        if (null != snapshotEditor) {
            snapshotEditor.release();
            snapshotEditor = null;
        }

        filters.clear();
        backgroundMedia.clear();
        enableTitlingOuter = true;
        releaseAeFragments();
        if (customDraw != null) {
            customDraw.release();
            customDraw = null;
        }
        mediaSceneBuilder.clear();
        extTimelineM.release();
        if (null != customDraws) {
            customDraws.clear();
        }
        if (null != watermarks) {
            watermarks.clear();
        }
        scenePlayer = null;
        if (null != descriptors && !descriptors.isEmpty()) {
            for (T descriptor : descriptors) {
                descriptor.release();
            }
            descriptors.clear();
        }
        System.gc();
    }

    /**
     * Accepts 0 to 3 inclusive; anything else leaves the level unchanged and returns false. Only
     * later builds and previews pick the value up.
     */
    public boolean setAudioNsLevel(int nsLevel) {
        if (nsLevel < 0 || nsLevel > 3) {
            return false;
        }
        this.audioNsLevel = nsLevel;
        return true;
    }

    /**
     * 自定义字幕的输出时机
     *
     * @param titling default:true
     */
    public void setEnableTitlingAndSpEffectOuter(boolean titling) {
        enableTitlingOuter = titling;
    }

    /**
     * 控制导出的总时长
     *
     * @param time 导出时间
     */
    public void setExportDuration(float time) {
        // Truncates to whole milliseconds: 12.3456 s becomes 12345.
        this.exportDurationMs = (int) (time * 1000);
    }

    public void setIsZishuo(boolean enable) {
        // Forwarded to LottieApplier. buildCustomDraw then uses each fragment's base duration
        // instead of its end time when working out the layer length.
        lottieApplier.setTrimToDuration(enable);
    }

    /**
     * 设置背景的MV 特效id.
     * @param id
     */
    public void setMV(int id) {
        // Clears the custom MV effects, which applyClips uses only when the id is zero; the MV
        // itself is loaded at the next build or export.
        this.mvId = id;
        mvEffects.clear();
    }

    /**
     * 设置MV滤镜是否生效。
     *
     * @param enable 是否生效
     */
    public VirtualVideo setMVFilterEnabled(boolean enable) {
        // Read by applyMvFilters at the next filter change or applyClips.
        mvFilterEnabled = enable;
        return this;
    }

    /**
     * Only tracks in musicAudios change, and only those already present.
     */
    public void setMusicMixFactor(int volume) {
        for (int i = 0; i < musicAudios.size(); ++i) {
            AudioObject ob = musicAudios.get(i);
            ob.setMixFactor(volume);
        }
    }

    /**
     * Sets the factor on the timeline, on each original audio, and on each AudioObject among the
     * MV clips of the last applyClips.
     */
    public void setOriginalMixFactor(int volume) {
        extTimelineM.setMixFactor(volume);
        for (int i = 0; i < originalAudios.size(); ++i) {
            AudioObject ob = originalAudios.get(i);
            ob.setMixFactor(volume);
        }
        if (null != clips) {
            int length = clips.size();
            for (int i = 0; i < length; ++i) {
                M c = clips.get(i);
                if (c instanceof AudioObject) {
                    AudioObject object = (AudioObject) c;
                    object.setMixFactor(volume);
                }
            }
        }
    }

    /**
     * An empty tag does nothing. Otherwise only the timeline entries and original audios with this
     * tag change, and MV clips are left alone.
     */
    public void setOriginalMixFactor(String tag, int volume) {
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        extTimelineM.setMixFactor(tag, volume);
        for (int i = 0; i < originalAudios.size(); ++i) {
            AudioObject ob = originalAudios.get(i);
            if (tag.equals(ob.getTag())) {
                ob.setMixFactor(volume);
            }
        }
    }

    /**
     * 设定预览页面比例
     *
     * @param aspectRatio
     */
    public void setPreviewAspectRatio(float aspectRatio) {
        // buildPreview overwrites this with the view's ratio, and a snapshot overwrites it with
        // the first fragment's ratio.
        previewAspectRatio = aspectRatio;
    }

    /**
     * 片头片尾的设定.
     *
     * @param trailer 片头片尾合集
     */
    public VirtualVideo setTrailer(Trailer trailer) {
        // Applied to the export editor and to the preview's playback view when non-null.
        this.trailer = trailer;
        return this;
    }

    /**
     * 支持设定水印
     *
     * @param watermark 水印对象.
     */
    public VirtualVideo setWatermark(Watermark watermark) {
        this.watermark = watermark;
        return this;
    }

    /**
     * 支持设定水印
     *
     * @param builder 水印对象.
     */
    public VirtualVideo setWatermark(WatermarkBuilder builder) {
        // Takes precedence over setWatermark(Watermark) at export.
        this.watermarkBuilder = builder;
        return this;
    }

    /**
     * 更新字幕预览.
     *
     * @param view       预览视图
     * @param subtitleto 字幕对象.
     */
    public void updateCaption(final VirtualVideoView view, CaptionObject subtitleto) {
        if (null == subtitleto || null == view) {
            return;
        }
        if (!captions.contains(subtitleto)) {
            captions.add(subtitleto);
        }
        unbindCaption(view, subtitleto);

        LinkedHashMap<String, List<SEO>> map = new LinkedHashMap<>();
        List<CaptionLiteObject> list = subtitleto.getList();
        captionStyler.setOutputSize(outputSize);
        for (CaptionLiteObject clo : list) {
            List<SEO> seos;
            if (clo.isAnimTypeByAnimationList()) {
                seos = CaptionStyler.buildSeos(clo, outputSize);
            } else {
                seos = captionStyler.styleSeos(clo);
            }
            // Items that share a path overwrite the earlier map entry, although all their SEOs
            // stay in captionSeos.
            map.put(clo.getPath(), seos);
            captionSeos.addAll(seos);
        }
        subtitleto.bindInternalObject(map);
        Set<Map.Entry<String, List<SEO>>> set = map.entrySet();
        for (Map.Entry<String, List<SEO>> entry : set) {
            if (null != entry) {
                List<SEO> seos = entry.getValue();
                for (SEO seo : seos) {
                    if (null != seo && seo.getStartTime() < seo.getEndTime()) {
                        view.addTransition(seo, getPreviewVisual(1), false, false);
                    }
                }
            }
        }
    }

    /**
     * 实时更新去水印对象.
     *
     * @param view
     * @param ob
     */
    public void updateDewatermark(VirtualVideoView view, DewatermarkObject ob) {
        if (null == ob || null == view) {
            return;
        }
        unbindDewatermark(view, ob);
        if (!dewatermarks.contains(ob)) {
            dewatermarks.add(ob);
        }
        if (ob.getType() == DewatermarkObject.Type.mosaic || ob.getType() == DewatermarkObject.Type.blur) {
            // Appends the blend visual to blendVisuals and binds the ExtMosaic that the next lines
            // read back.
            addMosaicVisual(ob, blendVisuals);
            Object object = ob.getBindInternalObject();
            if (object instanceof ExtMosaic) {
                ExtMosaic m = (ExtMosaic) object;
                M clip = m.createBlendVisual();
                // Zero-length or inverted ranges are kept in state but not shown.
                if (clip.getStartTime() < clip.getEndTime()) {
                    view.addTransition(m.getBlendVisual(), getPreviewVisual(3), false, false);
                }
            }
        } else if (ob.getType() == DewatermarkObject.Type.watermark) {
            AnimationEffects watermarks = ob.createEffect();
            if (watermarks != null) {
                ob.bindInternalObject(watermarks);
                dewatermarkEffects.add(watermarks);
                view.addTransition(watermarks, getPreviewVisual(4), false, false);
            }
            view.refresh();
        }
    }

    /**
     * 支持在预览或编辑中,实时更新项目使用的特效.
     */
    public void updateEffects(VirtualVideoView view) {
        if (view == null) {
            android.util.Log.e("AlvaZa(VirtualVideo)", "updateEffects: videoView is null. ");
            return;
        }
        for (AnimationEffects effects : animationEffects) {
            view.addVisual(effects, false);
            effects.release();
        }
        animationEffects.clear();
        List<AnimationEffects> list = buildEffects(effects);
        if (list.size() > 0) {
            animationEffects.addAll(list);
            VisualM visual;
            for (AnimationEffects e : list) {
                visual = getPreviewVisual(2);
                view.addTransition(e, visual, false, false);
            }
        }
        view.refresh();
    }

    /**
     * 实时更新指定媒体对象上的特效.
     */
    public void updateEffects(VirtualVideoView view, MediaObject object) {
        List<AnimationEffects> list = object.getInternalObj().getAnimationEffects();
        if (list != null) {
            for (AnimationEffects effects : list) {
                view.addVisual(effects, false);
                effects.release();
            }
            object.getInternalObj().setAnimationEffects(null);
        }
        List<AnimationEffects> newList = buildEffects(object.getInternalObj().getEffectInstances());
        if (newList.size() > 0) {
            object.getInternalObj().setAnimationEffects(newList);
        }
        for (AnimationEffects effects : newList) {
            view.addTransition(effects, getPreviewVisual(2), false, false);
        }
        view.refresh();
    }

    /**
     * Calls addAudio once with null and true, then adds the original audios before the music
     * audios.
     */
    public synchronized void updateMusic(VirtualVideoView view) {
        view.addAudio((AudioObject) null, true);
        for (int i = 0; i < originalAudios.size(); ++i) {
            view.addAudio(originalAudios.get(i), false);
        }

        for (int i = 0; i < musicAudios.size(); ++i) {
            view.addAudio(musicAudios.get(i), false);
        }
    }

    /**
     * 实时更新某个媒体对象，如位置和大小等.
     *
     * @param mediaObject
     */
    public synchronized VirtualVideo updatePIPMediaObject(MediaObject mediaObject) {
        if (null == mediaObject || videoView == null) {
            return this;
        }

        mediaSceneBuilder.updatePip(mediaObject, getPreviewVisual(2));
        return this;
    }

    public boolean updateScene(Scene scene) {
        return updateScene(scene, true);
    }

    /**
     * 更新Scene,需在build之后调用.
     *
     * @param scene      the scene
     * @param updateTime the update time
     * @return the boolean
     */
    public boolean updateScene(Scene scene, boolean updateTime) {
        if (videoView != null && scenePlayer != null) {
            return scenePlayer.update(scene, updateTime);
        }
        Log.e("AlvaZa(VirtualVideo)", "updateScene while not built: " + videoView + ","
                + scenePlayer);
        return false;
    }

    /**
     * 更新独立字幕对象.
     *
     * @param subtitle 字幕对象.
     */
    public void updateSubtitleObject(CaptionLiteObject subtitle) {
        updateSubtitleObject(videoView, subtitle);
    }

    /**
     * 更新独立字幕对象.
     *
     * @param view     预览视图
     * @param subtitle 字幕对象.
     */
    public void updateSubtitleObject(final VirtualVideoView view,
                                     CaptionLiteObject subtitle) {
        if (null == subtitle || null == view) {
            return;
        }
        if (!subtitles.contains(subtitle)) {
            subtitles.add(subtitle);
        }
        unbindSubtitle(view, subtitle);
        List<SEO> seoList = CaptionStyler.buildSeos(subtitle, outputSize);
        if (seoList != null) {
            captionSeos.addAll(seoList);
            subtitle.bindInternalObject(seoList);
            int size = seoList.size();
            for (int i = 0; i < size; ++i) {
                SEO seo = seoList.get(i);
                if (seo.getStartTime() < seo.getEndTime()) {
                    view.addTransition(seo, getPreviewVisual(1), false, false);
                }
            }
        }
    }

    /**
     * True if any fragment covers all scenes; the build paths then skip per-scene visuals and
     * descriptors.
     */
    private boolean isUseAllScene() {
        for (AEFragTimeLineInfo fragment : aeFragments) {
            if (fragment.aeFragmentInfo.isUseAllScene()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Package-level hook that refreshes LottieApplier's start flags for all fragments.
     */
    void notifyPlaybackChanged() {
        if (lottieApplier != null) {
            lottieApplier.updateStartFlags(aeFragments);
        }
    }

    /**
     * Unbinds all fragments from LottieApplier; the fragments stay in the list.
     */
    void onStop() {
        if (null != lottieApplier && null != aeFragments) {
            lottieApplier.unbindAll(aeFragments);
        }
    }

    /**
     * Copies at most the first fragment of each scene into aeFragments and shifts its start by the
     * summed duration of the earlier scenes. For scenes of 3 s and 5 s where the second has a
     * fragment starting at 1 s, the timeline start is 4 s. The copies are marked as not coming
     * from the MV.
     */
    private void copyFirstAeFragments() {
        int offset = 0;
        int cnt = extTimelineM.getScenes().size();
        for (int i = 0; i < cnt; ++i) {
            Scene scene = extTimelineM.getScenes().get(i);
            List<AEFragTimeLineInfo> list = scene.getAllAEFragmentList();
            if (null != list) {
                int size = list.size();
                int limit = 1;
                size = Math.min(limit, size);
                for (int k = 0; k < size; ++k) {
                    AEFragTimeLineInfo source = list.get(k);
                    AEFragTimeLineInfo dest = new AEFragTimeLineInfo(source.getAeFragmentInfoImpl(), source.getStartTime() + offset,
                            0, source.getEndTime(), false);
                    aeFragments.add(dest);
                }
            }
            offset += scene.getDuration();
        }
    }

    /**
     * Hands the fragments back to LottieApplier before the list is emptied.
     */
    private void releaseAeFragments() {
        lottieApplier.recycleAll(aeFragments);
        aeFragments.clear();
    }

    /**
     * Mutable int size built on the engine's Dimensions; max() is the long side the sizing code
     * uses as its target, and set() overwrites both sides.
     */
    public static class Size extends EnhanceVideoEditor.Dimensions {
        public Size(int width, int height) {
            super(width, height);
        }

        @Override
        public String toString() {
            return super.toString() + " w:" + width + ",h:" + height;
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public int max() {
            return Math.max(width, height);
        }

        public void set(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }

    /**
     * Float counterpart that can travel in a Parcel; writeToParcel and the Parcel constructor must
     * keep the same width-then-height order.
     */
    public static class SizeF implements Parcelable {
        private float width;
        private float height;

        public SizeF(float width, float height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public String toString() {
            return super.toString() + " w:" + width + ",h:" + height;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.width);
            dest.writeFloat(this.height);
        }

        public float getHeight() {
            return height;
        }

        public float getWidth() {
            return width;
        }

        public float max() {
            return Math.max(width, height);
        }

        public void set(float width, float height) {
            this.width = width;
            this.height = height;
        }

        public SizeF(SizeF size) {
            this.width = size.width;
            this.height = size.height;
        }

        protected SizeF(Parcel in) {
            this.width = in.readFloat();
            this.height = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Standard Parcelable factory that rebuilds SizeF instances from a Parcel.
         */
        public static final Creator<SizeF> CREATOR = new Creator<SizeF>() {
            @Override
            public SizeF createFromParcel(Parcel source) {
                return new SizeF(source);
            }

            @Override
            public SizeF[] newArray(int size) {
                return new SizeF[size];
            }
        };
    }

    /**
     * Creates or re-initializes the snapshot editor and sets outputSize to maxSize by 0, with at
     * least 320 when editing. In editing mode it loads the MV and, when load returns false, blocks
     * this worker thread until onLoad signals. It then configures the editor.
     */
    private void prepareSnapshot(Context context, boolean editing, int backgroundColor, int maxSize)
            throws InvalidStateException {
        // getSnapshot catches this exception and returns false.
        if (!AlvaZa.isInitialized()) {
            LogUtil.e("AlvaZa  not be initialized.................");
            throw new InvalidStateException("AlvaZa  not be initialized.");
        }
        if (null == snapshotEditor) {
            snapshotEditor = new EnhanceVideoEditor();
        }
        snapshotEditor.init();
        if (editing) {
            maxSize = Math.max(320, maxSize);
        }
        this.outputSize.set(maxSize, 0);
        // One-element array so the callback can set the flag the waiting loop reads; both sides
        // touch it only while holding waitLock.
        final boolean[] loaded = new boolean[1];
        if (editing && !lottieApplier.load(context, mvId, extTimelineM.getScenes(), new LottieApplier.AEFragmentLoadListener() {
            @Override
            public void onLoad(AEFragmentInfoImpl fragmentInfo) {
                if (null != fragmentInfo) {
                    fragmentInfo.setUseAllScene(true);
                    addAeFragmentWithTrim(fragmentInfo, 0f, 0f, true);
                }
                synchronized (waitLock) {
                    loaded[0] = true;
                    waitLock.notifyAll();
                }
            }
        })) {
            // 等待MV异步加载完成
            synchronized (waitLock) {
                try {
                    // Loops so a spurious wake-up does not end the wait; an interrupt ends it, and
                    // configuration goes on.
                    while (!loaded[0]) {
                        waitLock.wait();
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        configureSnapshot(editing, backgroundColor);
    }

    /**
     * Skips when there is no custom draw layer. Each filter is applied with true for the first and
     * false for the rest, then all are committed together.
     */
    private void applyFilters() {
        if (null != customDraw) {
            int len = filters.size();
            for (int i = 0; i < len; ++i) {
                customDraw.applyFilter(filters.get(i).getId(), filters.get(i).build(), i == 0);
            }
            customDraw.commitFilters();
        }
    }

    /**
     * Takes the first fragment's ratio as previewAspectRatio, then builds the snapshot editor with
     * both sizing flags off and without the export size adjustment. Combination mode is on when
     * editing or when any scene uses COMBINATION_MODE.
     */
    private void configureSnapshot(boolean multiMode, int backgroundColor) {
        Iterator<AEFragTimeLineInfo> iterator = aeFragments.iterator();
        if (iterator.hasNext()) {
            AEFragTimeLineInfo f = iterator.next();
            previewAspectRatio = f.aeFragmentInfo.getWidth() / (f.aeFragmentInfo.getHeight() + 0f);
        }
        buildEditor(snapshotEditor, previewAspectRatio, false, false, false);
        if (!multiMode) {
            Iterator<Scene> iterator1 = extTimelineM.getScenes().iterator();
            while (iterator1.hasNext()) {
                Scene s = iterator1.next();
                if (s.getPermutationMode() == PermutationMode.COMBINATION_MODE) {
                    multiMode = true;
                    break;
                }
            }
        }
        snapshotEditor.setCombination(multiMode);
        snapshotEditor.setMaxSize(outputSize.max());
        // The ratio after sizing: 640x360 gives about 1.78.
        snapshotEditor.configure(true, (float) outputSize.width
                / outputSize.height, multiMode, false, false, backgroundColor);
    }

    private List<SEO> buildSubtitleSeos() {
        return SceneUtils.buildSubtitleSeos(subtitles, outputSize, captionStyler, captions);
    }

    private List<BlendVisualM> buildMaskSubtitleVisuals() {
        return SceneUtils.buildBlendVisuals(maskSubtitles, outputSize);
    }

    private void applyClips(VirtualVideoView view) {
        applyClips(null, view);
    }

    private void applyClips(EditorSink sink) {
        applyClips(sink, null);
    }

    /**
     * Builds the MV clips and feeds them to the sink, or to the view when the sink is null,
     * followed by the stored blend visuals, freshly built mask subtitle visuals and
     * watermark-removal effects. With mvId 0, a blank MvConfig gets the custom MV effects;
     * otherwise the registered MV config is used.
     */
    private void applyClips(EditorSink sink, VirtualVideoView view) {
        MvConfig mvConfig;
        if (mvId == 0) {
            mvConfig = new MvConfig();
            ThemeRegistry.getInstance().applyEffects(mvConfig, mvEffects);
        } else {
            mvConfig = AlvaZa.getCurrentMV(mvId);
        }

        // The result stays in clips for mix factors, MV filters and reference visuals.
        if (null != mvConfig && (clips = mvConfig.buildClips(true, mvRemoveMusic)) != null) {
            float duration = getDuration();
            for (M c : clips) {
                // 未设定时间范围的音频填满整个时长
                if (c instanceof AudioObject && duration > 0.0f
                        && c.getStartTime() == c.getEndTime()
                        && c.getEndTime() == 0) {
                    // An audio clip whose start and end are both zero is stretched over the
                    // project: 12.5 s gives 0 to 12500 ms. With a zero duration it is left as is.
                    c.setTimeRange(0, (int) (duration * 1000));
                }
                if (sink != null) {
                    sink.addVisual(c);
                } else if (view != null) {
                    view.addClip(c);
                }
            }
            // Filters are applied only after the clips have been handed out.
            applyMvFilters();
        }
        for (BlendVisualM c : blendVisuals) {
            if (sink != null) {
                sink.addVisual(c);
            } else if (view != null) {
                view.addClip(c);
            }
        }

        // Mask subtitle visuals are rebuilt on every call and not stored.
        for (BlendVisualM c : buildMaskSubtitleVisuals()) {
            if (sink != null) {
                sink.addVisual(c);
            } else if (view != null) {
                view.addClip(c);
            }
        }

        for (AnimationEffects c : dewatermarkEffects) {
            if (sink != null) {
                sink.addVisual(c);
            } else if (view != null) {
                view.addClip(c);
            }
        }
    }

    /**
     * Runs only when MV filters are enabled. Each visual MV clip gets all filters, the first with
     * true, and then commits them.
     */
    private void applyMvFilters() {
        if (mvFilterEnabled) {
            if (null != clips && clips.size() > 0) {
                for (M clip : clips) {
                    if (clip instanceof VisualM) {
                        VisualM visual = (VisualM) clip;
                        int length = filters.size();
                        for (int i = 0; i < length; ++i) {
                            visual.setEffect(filters.get(i).getId(), filters.get(i).build(), i == 0);
                        }
                        visual.commitEffects();
                    }
                }
            }
        }
    }

    /**
     * Prepares the fragments, gathers the visuals and audio of custom draws and fragments into the
     * build lists, and works out the span from the earliest start to the latest end. If any custom
     * draw or fragment exists, it creates a CustomDrawM of that length in ms that draws each
     * active item every frame. It then applies the filters and hands the layer to the timeline.
     */
    private void buildCustomDraw(Context context, List<VisualM> visualList,
                                 boolean exporting) {
        //获取可以进行时间线重绘的数据
        List<TimelineItem> timelineList = new ArrayList<>();
        lottieApplier.prepareAll(context, aeFragments, outputSize.max(), exporting);
        // The start and end bounds are folded over both custom draws and fragments.
        float minStart = Float.MAX_VALUE, maxEnd = Float.MIN_VALUE;
        int cnt = customDraws.size();
        for (int i = 0; i < cnt; ++i) {
            CustomDrawObject ob = customDraws.get(i);
            minStart = Math.min(ob.getTimelineFrom(), minStart);
            maxEnd = Math.max(ob.getTimelineTo(), maxEnd);
            ob.fixMediaList(outputSize);
            visualList.addAll(ob.getMGroupList());
            originalAudios.addAll(ob.getOriginalAudios());
        }
        for (AEFragTimeLineInfo item : aeFragments) {
            minStart = Math.min(minStart, item.getStartTime());
            if (lottieApplier.isTrimToDuration()) {
                // With trim-to-duration on, a fragment's base duration stands in for its end.
                maxEnd = Math.max(maxEnd, item.getBaseDuration());
            } else {
                maxEnd = Math.max(maxEnd, item.getEndTime());
            }
            timelineList.add(item);
            visualList.addAll(item.getGroups());
            originalAudios.addAll(item.getAudioObjects());
        }
        if (timelineList.size() > 0 || customDraws.size() > 0) {
            final float duration = maxEnd - minStart;
            // Span in ms, truncated: items from 0 to 8.25 s give 8250.
            int e = (int) (duration * 1000);
            (customDraw = new CustomDrawM(e) {
                private Paint paint = new Paint();

                @Override
                public void draw(Canvas canvas, float phase) {
                    paint.setAntiAlias(true);
                    paint.setColor(0xFFFFFFFF);
                    // phase is scaled by the span into seconds: with an 8 s span, a phase of 0.25
                    // gives 2 s.
                    float timeInSecond = phase * duration;
                    Rect rect = canvas.getClipBounds();
                    int cnt = customDraws.size();

                    for (int i = 0; i < cnt; ++i) {
                        CustomDrawObject cdo = customDraws.get(i);
                        // Drawn only while from <= time < to and the object has a positive
                        // duration.
                        if (cdo.getDuration() > 0 && cdo.getTimelineFrom() <= timeInSecond &&
                                timeInSecond < cdo.getTimelineTo()) {
                            CanvasDrawer.drawCustomDraw(canvas, extTimelineM, cdo, timeInSecond,
                                    rect, paint);
                        }
                    }
                    for (TimelineItem item : timelineList) {
                        // Active items are drawn. A fragment more than 10 s past its end is set
                        // muted if it starts at 0, and set not muted otherwise.
                        if (timeInSecond >= item.getStartTime() && timeInSecond < item.getEndTime()) {
                            CanvasDrawer.drawTimelineItem(canvas, item, timeInSecond, rect, paint);
                        } else if (timeInSecond > item.getEndTime() + 10 && item instanceof AEFragTimeLineInfo) {
                            ((AEFragTimeLineInfo) item).setMuted(item.getStartTime() == 0);
                        }
                    }
                }
            }).setTimeRange(0, e);
            int count = filters.size();
            for (int i = 0; i < count; ++i) {
                VisualFilterConfig vfc = filters.get(i);
                customDraw.applyFilter(vfc.getId(), vfc.build(), i == 0);
            }
            customDraw.commitFilters();
            extTimelineM.setCustomDraw(customDraw);
        }
    }

    /**
     * Lays the project out in an engine editor for export or snapshot. It sizes outputSize, builds
     * scene visuals unless a fragment covers all scenes, puts background visuals first, and adds
     * fragments, custom draw and effects. Then come the audio, PIP visuals, the custom draw layer,
     * MV clips and caption SEOs in titling order, and descriptors last. Caption SEOs, blend
     * visuals and watermark effects are rebuilt from their source lists here.
     */
    private synchronized void buildEditor(EnhanceVideoEditor editor, float videoAspectRatio, boolean isSquare,
                                          boolean enableHw, boolean export) {
        if (extTimelineM.getScenes().size() == 0) {
            // With no scenes, the instance sizing is used, which can size from animation
            // fragments.
            getMediaObjectOutSize(videoAspectRatio, outputSize);
        } else {
            // enableHw goes in as the squareSize argument and isSquare as checkEnable.
            getMediaObjectOutSize(extTimelineM.getScenes(), videoAspectRatio,
                    outputSize, enableHw, isSquare);
        }

        if (export) {
            // Export only: outputSize is handed with the hardware flag to VideoUtils for a final
            // adjustment before the layout goes on.
            VideoUtils.fixOutputSize(outputSize, enableHw);
            LogUtil.i("AlvaZa(VirtualVideo)", "build:" + enableHw + " aspectRatio:"
                    + videoAspectRatio + " mOutputSize:" + outputSize);
        }
        List<VisualM> visualList = new ArrayList<>();
        // Local list, separate from the descriptors field the preview uses.
        List<T> descriptors = new ArrayList<>();

        if (!isUseAllScene()) {
            visualList = buildVisuals(EnhanceVideoEditor.getContext(), true);
            visualCache.addAll(visualList);
            descriptors = buildDescriptors();
        }
        // Inserted at the front of visualList, so background media reach the editor before scene
        // visuals.
        addBackgroundVisuals(EnhanceVideoEditor.getContext(), visualList, true);

        copyFirstAeFragments();
        buildCustomDraw(EnhanceVideoEditor.getContext(), visualList, export);
        List<AnimationEffects> effectsList = buildEffects(this.effects);
        if (effectsList.size() > 0) {
            animationEffects.addAll(effectsList);
        }
        for (VisualM visual : visualList) {
            editor.addVisual(visual);
        }

        for (int i = 0; i < originalAudios.size(); ++i) {
            AudioObject ob = originalAudios.get(i);
            editor.addAudio(ob);
        }

        for (int i = 0; i < musicAudios.size(); ++i) {
            AudioObject ob = musicAudios.get(i);
            editor.addAudio(ob);
        }

        captionSeos.clear();
        captionSeos.addAll(buildSubtitleSeos());
        blendVisuals.clear();
        blendVisuals.addAll(buildDewatermarkVisuals());
        dewatermarkEffects.clear();
        dewatermarkEffects.addAll(buildWatermarkEffects());
        for (AnimationEffects effects : animationEffects) {
            editor.addVisual(effects);
        }

        for (VisualM visual : mediaSceneBuilder.buildPipVisuals(EnhanceVideoEditor.getContext(), outputSize, false)) {
            editor.addVisual(visual);
        }
        if (null != customDraw) {
            editor.addVisual(customDraw);
        }
        // When true, MV clips are added before caption SEOs; when false, the SEOs come first.
        // Unlike the preview, zero-length SEOs are added too.
        if (enableTitlingOuter) {
            applyClips(editor);

            for (SEO seo : captionSeos) {
                editor.addVisual(seo);
            }
        } else {
            for (SEO seo : captionSeos) {
                editor.addVisual(seo);

            }
            applyClips(editor);
        }

        for (T descriptor : descriptors) {
            editor.addDescriptor(descriptor);
        }
    }

    private List<T> buildDescriptors() {
        return SceneUtils.buildDescriptors(extTimelineM.getScenes(), visualCache);
    }

    /**
     * Records the flag for reset(), clears the caches and creates a new BuildHelper from the
     * current state; callers then refill visualCache with the result.
     */
    private List<VisualM> buildVisuals(Context context, boolean ignoreScene) {
        ignoreScenes = ignoreScene;
        visualCache.clear();
        pendingClips.clear();
        this.helper = new BuildHelper(context, outputSize, exportAspectRatio, exportHwEncoder,
                exportDurationMs, originalAudios, lottieApplier, effects, extTimelineM);
        return helper.build(ignoreScene);
    }

    private List<AnimationEffects> buildEffects(List<EffectInstance> effects) {
        return SceneUtils.buildAnimationEffects(effects);
    }

    /**
     * Turns each image or video background media into an engine visual spanning the whole output,
     * and inserts them in order at the start of list; other media types are skipped.
     */
    private void addBackgroundVisuals(Context context, List<VisualM> list, boolean exporting) {
        List<VisualM> temp = new ArrayList<>();
        Iterator<MediaObject> iterator = backgroundMedia.iterator();
        while (iterator.hasNext()) {
            MediaObject ob = iterator.next();
            ImageObject visual;
            if (ob.getMediaType() == MediaType.MEDIA_IMAGE_TYPE) {
                visual = new ImageObject(ob.getMediaPath(),
                        (int) (ob.getIntrinsicDuration() * 1000),
                        ob.getWidthInternal(), ob.getHeightInternal());
            } else if (ob.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                visual = new VideoObject(ob.getMediaPath(),
                        (int) (ob.getIntrinsicDuration() * 1000),
                        ob.getWidthInternal(), ob.getHeightInternal(), ob.isHasAudio());
            } else {
                continue;
            }
            AnimationBuilder.applyMediaObject(context, visual, ob, exporting,
                    new Rect(0, 0, outputSize.width, outputSize.height), false);
            if (ob.getMediaType() == MediaType.MEDIA_VIDEO_TYPE) {
                VideoObject vo = (VideoObject) visual;
                // Fit-duration is set when the timeline span is longer than the usable source: a
                // 10000 ms span against 8000 ms of source with 0 trimmed qualifies.
                int ms = vo.getEndTime() - vo.getStartTime();
                if (ms > 0
                        && ms > vo.getSourceDuration() - vo.getTrimmedLength()) {
                    vo.setFitDuration(true);
                }
                // Trim and timeline ranges are applied only when end is after start, converted
                // from seconds with s2ms.
                if (ob.getTrimEnd() > ob.getTrimStart()) {
                    vo.setTrimRange(MiscUtils.s2ms(ob.getTrimStart()),
                            MiscUtils.s2ms(ob.getTrimEnd()));
                }
                if (ob.getTimelineTo() > ob.getTimelineFrom()) {
                    vo.setTimeRange(MiscUtils.s2ms(ob.getTimelineFrom()),
                            MiscUtils.s2ms(ob.getTimelineTo()));
                }
                vo.setAudioMute(ob.isAudioMute());
                vo.setMixFactor(ob.getMixFactor());
                vo.setSpeed(ob.getSpeed());
                vo.setForceSWDecoder(ob.isForceSWDecoder());
                // 2 when the media has its own mix factor, else 0.
                vo.setIndependentMix(ob.isIndependentMixFactor() ? 2 : 0);
            }
            temp.add(visual);
        }
        list.addAll(0, temp);
    }

    /**
     * Resets the view and sizes outputSize from the view's largest preview dimension and ratio. It
     * adds visuals in the same order as buildEditor, then audio and descriptors as clips, and
     * applies the preview size, trailer and noise level. Finally it commits the clips, seeks to 0,
     * creates the ScenePlayer used by scene edits and marks the object as in playback.
     */
    private void buildPreview(VirtualVideoView view) {
        view.reset();

        // Height 0 makes max() return the view's largest dimension.
        outputSize.set(view.getPreviewMaxWH(), 0);

        previewAspectRatio = view.getPreviewAspectRatio();

        getMediaObjectOutSize(extTimelineM.getScenes(), previewAspectRatio,
                outputSize);
        visuals = new ArrayList<>();
        // The descriptors field is refilled only when scenes are built; with a whole-scene
        // fragment it stays empty.
        descriptors.clear();
        if (!isUseAllScene()) {
            visuals = buildVisuals(view.getContext(), false);
            visualCache.addAll(visuals);
            List<T> tDescriptors = buildDescriptors();
            if (null != tDescriptors && !tDescriptors.isEmpty())
                descriptors.addAll(tDescriptors);
        }
        addBackgroundVisuals(view.getContext(), visuals, false);
        copyFirstAeFragments();
        buildCustomDraw(view.getContext(), visuals, false);

        List<AnimationEffects> effectsList = buildEffects(effects);
        if (effectsList.size() > 0) {
            animationEffects.addAll(effectsList);
        }
        for (VisualM visual : visuals) {
            view.addClip(visual);
        }

        captionSeos.clear();
        captionSeos.addAll(buildSubtitleSeos());
        blendVisuals.clear();
        blendVisuals.addAll(buildDewatermarkVisuals());
        dewatermarkEffects.clear();
        dewatermarkEffects.addAll(buildWatermarkEffects());
        for (AnimationEffects effects : animationEffects) {
            view.addClip(effects);
        }
        List<VisualM> pipVisuals = mediaSceneBuilder.buildPipVisuals(view.getContext(), outputSize, false);
        for (VisualM pipVisual : pipVisuals) {
            view.addClip(pipVisual);
        }

        if (null != customDraw) {
            view.addClip(customDraw);
        }
        if (enableTitlingOuter) {
            applyClips(view);
            for (SEO seo : captionSeos) {
                // Only SEOs with a positive span are shown in the preview.
                if (seo.getStartTime() < seo.getEndTime()) {
                    view.addClip(seo);
                }
            }
        } else {
            for (SEO seo : captionSeos) {
                if (seo.getStartTime() < seo.getEndTime()) {
                    view.addClip(seo);
                }
            }
            applyClips(view);
        }
        int cnt = originalAudios.size();
        for (int i = 0; i < cnt; ++i) {
            view.addClip(originalAudios.get(i));
        }

        for (int i = 0; i < musicAudios.size(); ++i) {
            AudioObject ob = musicAudios.get(i);
            view.addClip(ob);
        }
        for (T d : descriptors) {
            view.addClip(d);
        }
        // Without a view ratio, the computed size's ratio is used: 640x360 gives about 1.78.
        if (view.getPreviewAspectRatio() == 0) {
            view.applyPreview(outputSize.max(),
                    (float) outputSize.width / outputSize.height, false);
        } else {
            view.applyPreview(outputSize.max(), view.getPreviewAspectRatio(), false);
        }
        if (null != trailer) {
            applyTrailer(view.getPlaybackView());
        }
        view.setAudioNsLevel(audioNsLevel);
        view.applyClips();
        view.seekTo(0);
        view.setVirtualVideo(this);
        scenePlayer = new ScenePlayer(this, view, visuals,
                view.getExtVirtualVideoView());
        // From here on, export() throws until reset().
        playbackActive = true;
    }

    private void applyTrailer(EditorSink editor) {
        SceneUtils.applyTrailer(editor, trailer);
    }

    /**
     * 添加水印
     *
     * @param watermark 水印
     * @param editor    编辑器
     */
    private void addWatermark(Watermark watermark, EnhanceVideoEditor editor) {
        // Placement is worked out from outputSize and the scenes, so this must run after
        // buildEditor has sized the output.
        SceneUtils.applyWatermark(watermark, editor, outputSize, extTimelineM.getScenes());
    }

    /**
     * Creates and binds an effect for each watermark-type dewatermark object, replacing any
     * earlier binding.
     */
    private List<AnimationEffects> buildWatermarkEffects() {
        List<AnimationEffects> effects = new ArrayList<>();
        int size = dewatermarks.size();
        for (int i = 0; i < size; ++i) {
            DewatermarkObject object = dewatermarks.get(i);
            if (object.getType() == DewatermarkObject.Type.watermark) {
                AnimationEffects animationEffects = object.createEffect();
                object.bindInternalObject(animationEffects);
                effects.add(animationEffects);
            }
        }
        return effects;
    }

    /**
     * Only mosaic and blur objects that have a lite object produce visuals; each one gets bound to
     * its ExtMosaic.
     */
    private List<BlendVisualM> buildDewatermarkVisuals() {
        ArrayList<BlendVisualM> visuals = new ArrayList<>();
        int size = dewatermarks.size();
        for (int i = 0; i < size; ++i) {
            DewatermarkObject object = dewatermarks.get(i);
            addMosaicVisual(object, visuals);
        }
        return visuals;
    }

    /**
     * The result is only a reference visual passed to addTransition, and may be null. Level 1 is
     * for captions and uses the first MV clip or blend visual, only when titling outer is off.
     * Level 2 is for effects and PIP, preferring the custom-draw clip. Levels 3 and 4 are for
     * mosaic and watermark removal and use the first caption SEO, only when titling outer is on.
     */
    private VisualM getPreviewVisual(int level) {
        if (level == 1) {
            if (!enableTitlingOuter) {
                if (null != clips && clips.size() > 0) {
                    for (M c : clips) {
                        if (c instanceof VisualM) {
                            return (VisualM) c;
                        }
                    }
                } else if (blendVisuals.size() > 0) {
                    return blendVisuals.get(0);
                }
            }
        } else if (level == 2) {
            if (null != customDraw) {
                return customDraw;
            }
            if (null != clips && clips.size() > 0) {
                for (M c : clips) {
                    if (c instanceof VisualM) {
                        return (VisualM) c;
                    }
                }
            } else {
                if (blendVisuals.size() > 0) {
                    return blendVisuals.get(0);
                } else if (captionSeos.size() > 0) {
                    return captionSeos.get(0);
                }
            }
        } else if (level == 3 || level == 4) {
            if (enableTitlingOuter) {
                if (captionSeos.size() > 0) {
                    return captionSeos.get(0);
                }
            }
        }
        return null;
    }

    /**
     * The bound object may be a single SEO or a list. Either way it is unbound first, each SEO is
     * removed from captionSeos and released, and the list is emptied; view calls are skipped when
     * view is null.
     */
    private void unbindSubtitle(VirtualVideoView view, CaptionLiteObject subtitleFrom) {
        Object seo = subtitleFrom.getBindInternalObject();
        if (null != seo) {
            subtitleFrom.bindInternalObject(null);
            if (seo instanceof SEO) {
                if (null != view) {
                    removeSeo(view, (SEO) seo);
                }
            } else if (seo instanceof List) {
                List<SEO> list = (List<SEO>) seo;
                if (null != list) {
                    int cnt = list.size();
                    if (null != view) {
                        for (int i = 0; i < cnt; ++i) {
                            removeSeo(view, list.get(i));
                        }
                    }
                    list.clear();
                }
            }
        }
    }

    /**
     * Only SEOs with a positive span were added to a view, so only those are taken out of it
     * before release.
     */
    private void removeSeo(VirtualVideoView view, SEO seo) {
        if (null != seo) {
            captionSeos.remove(seo);
            if (seo.getStartTime() < seo.getEndTime()) {
                view.addVisual(seo, false);
            }
            seo.release();
        }
    }

    /**
     * Expects the map bound by updateCaption. An SEO is taken out of the view only if it was still
     * in captionSeos; each SEO is released and every list emptied.
     */
    private void unbindCaption(VirtualVideoView view, CaptionObject subtitleto) {
        Object seo = subtitleto.getBindInternalObject();
        if (null != seo) {
            subtitleto.bindInternalObject(null);
            HashMap<String, List<SEO>> map = (HashMap<String, List<SEO>>) seo;
            Set<Map.Entry<String, List<SEO>>> set = map.entrySet();
            for (Map.Entry<String, List<SEO>> entry : set) {
                if (null != entry) {
                    for (SEO seo1 : entry.getValue()) {
                        if (seo1 != null) {
                            if (captionSeos.remove(seo1)) {
                                view.addVisual(seo1, false);
                            }
                            seo1.release();
                        }
                    }
                    entry.getValue().clear();
                }
            }
            map.clear();
        }
    }

    /**
     * Unbinds first, then releases either a watermark effect or a mosaic with its blend visual and
     * drops it from the matching list; view calls are skipped when view is null.
     */
    private void unbindDewatermark(VirtualVideoView view, DewatermarkObject ob) {
        Object seo = ob.getBindInternalObject();
        ob.bindInternalObject(null);
        if (seo instanceof AnimationEffects) {
            AnimationEffects effects = (AnimationEffects) seo;
            dewatermarkEffects.remove(effects);
            if (view != null) {
                view.addVisual(effects, false);
            }
            effects.release();
        } else if (seo instanceof ExtMosaic) {
            ExtMosaic mosaic = (ExtMosaic) seo;
            if (view != null) {
                view.addVisual(mosaic.getBlendVisual(), false);
            }
            blendVisuals.remove(mosaic.getBlendVisual());
            mosaic.release();
        }
    }

    /**
     * Times are converted from seconds to ms, and the new blend visual is appended to the given
     * list.
     */
    private void addMosaicVisual(DewatermarkObject ob, List<BlendVisualM> visualList) {
        if (ob.getType() == DewatermarkObject.Type.mosaic || ob.getType() == DewatermarkObject.Type.blur) {
            CaptionLiteObject lite = ob.getLiteObject();
            if (lite != null) {
                SEO seo = CaptionStyler.createSeo(lite, outputSize);
                ExtMosaic mosaic = new ExtMosaic(seo, MiscUtils.s2ms(ob.getTimelineStart()),
                        MiscUtils.s2ms(ob.getTimelineEnd()), ob.getType(), ob.getValue());
                ob.bindInternalObject(mosaic);
                visualList.add(mosaic.createBlendVisual());
            }
        }
    }

    /**
     * Hands the described filter to SceneUtils for the timeline's video objects and the original
     * audio.
     */
    public VirtualVideo setMusicFilter(String description, MusicFilterType type, float intensity,
                                       MusicFilterType.MusicReverbOption[] filterOption,
                                       MusicFilterType.MusicReverbOption[] karaoke){
        SceneUtils.applyMusicFilter(extTimelineM.getVideoObjects(),originalAudios,description,type,intensity,filterOption,karaoke);
        return this;
    }

    public VirtualVideo setMusicFilter(String description, MusicFilterType type, float intensity) {
        return setMusicFilter(description,type,intensity,null,null);
    }

    /**
     * Passes intensity 0.
     */
    public VirtualVideo setMusicFilter(String description, MusicFilterType type) {
        setMusicFilter(description, type, 0.0f);
        return this;
    }

    /**
     * Stores the type on the timeline state and applies it to all video objects, the original
     * audio and unfiltered music. Intensity and options matter only for MUSIC_FILTER_CUSTOM, where
     * intensity is clamped to 0..1 (1.4 becomes 1) and an audio filter is built for each target. A
     * null type means normal.
     */
    public VirtualVideo setMusicFilter(MusicFilterType type, float intensity,
                                       MusicFilterType.MusicReverbOption[] filterOption,
                                       MusicFilterType.MusicReverbOption[] karaoke) {
        if (type == null)
            type = MusicFilterType.MUSIC_FILTER_NORMAL;
        FilterParams filterParams = extTimelineM.getSceneState();
        filterParams.setFilterType(type);
        boolean isDetail = type == MusicFilterType.MUSIC_FILTER_CUSTOM;
        if (isDetail) {
            intensity = Math.min(1f, Math.max(0f, intensity));// 0f-1f
            filterParams.setCustomParams(intensity, filterOption, karaoke);
        }
        List<VideoObject> videoObjects = extTimelineM.getVideoObjects();
        for (int i = 0; i < videoObjects.size(); ++i) {
            VideoObject object = videoObjects.get(i);
            object.setFilter(type.ordinal(),
                    isDetail ? AnimationBuilder.createAudioFilter(filterParams) : null);
        }
        // A clip keeps the voice chosen for it: its media gives it to its engine clip again.
        for (Scene scene : extTimelineM.getScenes()) {
            for (MediaObject media : scene.getAllMedia()) {
                if (media.getMusicFilterType() != null && media.getMusicFilterType() != MusicFilterType.MUSIC_FILTER_NORMAL)
                    media.setMusicFilterType(media.getMusicFilterType(), media.getPitch(), media.getEchoParam(), media.getReverbParam());
            }
        }
        for (int i = 0; i < originalAudios.size(); ++i) {
            AudioObject ob = originalAudios.get(i);
            ob.setFilter(type.ordinal(),
                    isDetail ? AnimationBuilder.createAudioFilter(filterParams) : null);
        }
        for (int i = 0; i < musics.size(); ++i) {
            Music music = musics.get(i);
            // A track keeps the voice chosen for it; the others sound with the whole video's
            // effect, which the engine's audio gets and the track itself does not keep.
            if (music.getAudio() != null && (music.getMusicFilter() == null
                    || music.getMusicFilter() == MusicFilterType.MUSIC_FILTER_NORMAL))
                music.getAudio().setMusicFilter(type.ordinal(),
                        isDetail ? AnimationBuilder.createAudioFilter(filterParams) : null);
        }
        return this;
    }

    public VirtualVideo setMusicFilter(MusicFilterType type, float intensity) {
        return setMusicFilter(type, intensity, null, null);
    }

    /**
     * Default intensity 0.5, which only a custom type reads.
     */
    public VirtualVideo setMusicFilter(MusicFilterType type) {
        setMusicFilter(type, 0.5f);
        return this;
    }

    /**
     * Puts stdRole on the long side: ratio 1.5 with 640 gives 640x426. A ratio of exactly 1 takes
     * the else branch and gives 640x640.
     */
    private static void fitSize(Size size, float aspectRatio, int stdRole) {
        if (aspectRatio > 1)
            size.set(stdRole, (int) (stdRole / aspectRatio));
        else
            size.set((int) (stdRole * aspectRatio), stdRole);
    }

    private static int alignSize(int val, int alignment) {
        return MiscUtils.alignValue(val, alignment);
    }

    /**
     * The returned float comes from VideoUtils.prepareVideoConfig, which also fills config.
     */
    public static float getMediaInfo(String path, VideoConfig config, boolean exporting) {
        return VideoUtils.prepareVideoConfig(path, config, exporting);
    }

    public static float getMediaInfo(String path, VideoConfig config) {
        return getMediaInfo(path, config, false);
    }

    /**
     * No 16-alignment and no square shrink.
     */
    public static float getMediaObjectOutSize(List<Scene> sceneList,
                                              float referenceRatio, Size outputSize) {
        return getMediaObjectOutSize(sceneList, referenceRatio, outputSize,
                false, false);
    }

    /**
     * @param sceneList      场景列表
     * @param referenceRatio 参照宽高比
     * @param outputSize     得到项目的输出尺寸
     * @return 输出宽高比
     */
    public static float getMediaObjectOutSize(List<Scene> sceneList,
                                              float referenceRatio, Size outputSize, boolean squareSize,
                                              boolean checkEnable) {
        // With no scenes, the long side is outputSize.max() or 960, fitted to referenceRatio: 0.75
        // with 960 gives 720x960. A ratio of zero or less gives a square and returns 1.
        if (0 == sceneList.size()) {
            int maxSize = 960;
            if (outputSize.max() > 0) {
                maxSize = outputSize.max();
            }
            if (referenceRatio >= 1) {
                outputSize.set(maxSize, (int) (maxSize / referenceRatio));
            } else if (referenceRatio > 0) {
                outputSize.set((int) (maxSize * referenceRatio), maxSize);
            } else {
                outputSize.set(maxSize, maxSize);
                return 1;
            }
            return referenceRatio;
        }
        // With scenes, the long side defaults to 640, and a target of 3840 or more always turns
        // the square shrink on.
        int stdRole = 640;
        if (outputSize.max() > 0) {
            stdRole = outputSize.max();
        }
        if (stdRole >= 3840) {
            checkEnable = true;
        }
        // Only the first scene that has media counts, and only its first media. A positive
        // reference ratio wins; otherwise that media's ratio is used, corrected for rotation, with
        // 90 and 270 swapping width and height.
        for (final Scene scene : sceneList) {
            if (scene.getAllMedia().size() == 0) {
                continue;
            }
            MediaObject firstObject = scene.getAllMedia().get(0);
            if (referenceRatio > 0) {
                fitSize(outputSize, referenceRatio, stdRole);
            } else {
                RectF r = firstObject.getClipRectF();
                if (null != r) {
                    r.isEmpty();
                }
                if (firstObject.getShowAngle() != 0) {
                    float ratio = (float) firstObject.getWidth()
                            / firstObject.getHeight();
                    if (firstObject.checkIsLandRotate()) {
                        fitSize(outputSize, 1 / ratio, stdRole);
                    } else {
                        fitSize(outputSize, ratio, stdRole);
                    }
                } else if (firstObject.getAngle() == 90
                        || firstObject.getAngle() == 270) {
                    fitSize(outputSize, (float) firstObject.getHeight()
                            / firstObject.getWidth(), stdRole);
                } else {
                    fitSize(outputSize, (float) firstObject.getWidth()
                            / firstObject.getHeight(), stdRole);
                }
            }

            break;
        }
        // Final pass: the long side goes through alignSize (16 for the width when squareSize, else
        // 2) and the other side follows. For 640x360, w comes from alignSize(640, 2) and h from
        // alignSize((int)(w / 1.78), 2).
        float temp = (float) outputSize.width / outputSize.height;
        int w, h;
        if (temp >= 1) {
            if (temp == 1) {
                if (checkEnable) {
                    // 正方形时取标准边与其16:9短边的几何平均值
                    w = alignSize((int) Math.floor(Math.pow(stdRole * alignSize((int) (stdRole / (16 / 9f)), 2), 0.5d)),
                            squareSize ? 16 : 2);
                } else {
                    w = alignSize(stdRole, squareSize ? 16 : 2);
                }
                h = w;
            } else {
                w = alignSize(stdRole, squareSize ? 16 : 2);
                h = alignSize((int) (w / temp), 2);
            }
        } else {
            // Portrait: the height takes the long side and the width follows the ratio.
            h = alignSize(stdRole, 2);
            w = alignSize((int) (h * temp), squareSize ? 16 : 2);
        }
        outputSize.set(w, h);
        float ratio = (float) outputSize.width / outputSize.height;
        return ratio;
    }

    /**
     * The ms argument is multiplied by 1000 before the call, so 1.5 becomes 1500.
     */
    public static boolean getSnapShot(String path, float ms, Bitmap bitmap) {
        return EnhanceVideoEditor.snapshot(path, bitmap, (int) (ms * 1000), false);
    }

    public static boolean getSnapShot(String path, float ms, Bitmap bitmap, boolean accurateFrame) {
        return EnhanceVideoEditor.snapshot(path, bitmap, (int) (ms * 1000), accurateFrame);
    }

    /**
     * 抽取视频的某一帧
     *
     * @param videoPath 视频的路径
     * @param savePath  保存Bitmap的新路径
     * @param ms        帧位置
     * @return 是否抽取成功
     */
    public static boolean getSnapShot(String videoPath,
                                      String savePath, float ms, int width, int height) {
        return SceneUtils.extractFrame(videoPath, savePath, ms,
                width, height);
    }

    /**
     * 视频是否全为关键帧
     *
     * @param path the path
     * @return true,是全关键帧
     */
    public static boolean isVideoAllKeyFrame(String path) {
        return EnhanceVideoEditor.isAllKeyFrame(path);
    }

    public static Scene createScene() {
        return new Scene();
    }

    public static Music createMusic(String path) {
        return new Music(path);
    }

    public boolean addScene(Scene scene, int pos) {
        return addScene(scene, pos, true);
    }

    /**
     * Inserts into the live preview through ScenePlayer; before build() it only logs and returns
     * false. addScene(Scene) is the way to add scenes before building.
     */
    public boolean addScene(Scene scene, int pos, boolean updateTime) {
        if (videoView != null && scenePlayer != null) {
            return scenePlayer.insert(scene, pos, updateTime);
        }
        Log.e("AlvaZa(VirtualVideo)", "addScene while not built: " + videoView + " >"
                + scenePlayer);
        return false;
    }

    /**
     * Adds to the timeline without any view update; the scene is laid out at the next build or
     * export.
     */
    public synchronized VirtualVideo addScene(Scene scene) {
        extTimelineM.addScene(scene);
        return this;
    }

    /**
     * PIP media go to MediaSceneBuilder and become visuals at build time.
     */
    public synchronized VirtualVideo addPIPMediaObject(MediaObject object) {
        mediaSceneBuilder.addPip(object);
        return this;
    }

    /**
     * Picked up by the next build through addBackgroundVisuals.
     */
    public synchronized VirtualVideo addBackgroundMedia(MediaObject object) {
        backgroundMedia.add(object);
        return this;
    }

    public VirtualVideo addAEFragment(AEFragmentInfo fragmentInfo) {
        return addAeFragment(fragmentInfo, 0, false);
    }

    public VirtualVideo addAEFragment(AEFragmentInfo fragmentInfo,
                                      float timelineStart) {
        return addAeFragment(fragmentInfo, timelineStart, false);
    }

    /**
     * Writes the end into the caller's fragment info as its trim end before adding.
     */
    public VirtualVideo addAEFragment(AEFragmentInfo fragmentInfo,
                                      float timelineStart, float endTime) {
        fragmentInfo.setTrimEnd(endTime);
        addAeFragment(fragmentInfo, timelineStart, false);
        return this;
    }

    private VirtualVideo addAeFragmentWithTrim(AEFragmentInfo fragmentInfo, float timelineStart,
                                               float endTime, boolean fromMv) {
        fragmentInfo.setTrimEnd(endTime);
        addAeFragment(fragmentInfo, timelineStart, fromMv);
        return this;
    }

    /**
     * Wraps the fragment with its timeline start and trim range. A user fragment that covers all
     * scenes clears mvId so it takes the MV's place; fragments from the MV keep the id.
     */
    private VirtualVideo addAeFragment(AEFragmentInfo fragmentInfo, float timelineStart, boolean fromMv) {
        aeFragments.add(new AEFragTimeLineInfo((AEFragmentInfoImpl) fragmentInfo, timelineStart,
                fragmentInfo.getTrimStart(), fragmentInfo.getTrimEnd(), fromMv));
        if (fragmentInfo.isUseAllScene() && !fromMv) {
            mvId = 0;
        }
        return this;
    }

    public VirtualVideo addCaption(CaptionObject subtitleto) {
        captions.add(subtitleto);
        return this;
    }

    /**
     * A subtitle with an empty path is only logged. Mask-applied subtitles go to the mask list,
     * which applyClips turns into blend visuals.
     */
    public VirtualVideo addSubtitle(CaptionLiteObject subtitle) {
        assert subtitle != null;
        if (!TextUtils.isEmpty(subtitle.getPath())) {
            if (subtitle.isAppliedByMask()) {
                maskSubtitles.add(subtitle);
            } else {
                subtitles.add(subtitle);
            }
        } else {
            Log.w("AlvaZa(VirtualVideo)", "Add subtitle failed,path not exists.");
        }
        return this;
    }

    public void addCustomDraw(CustomDrawObject customDrawObject) {
        if (customDrawObject == null) {
            return;
        }
        // Clears any canvas objects bound to it before it is stored.
        customDrawObject.bindCanvasObjectInternal(null, null);
        customDraws.add(customDrawObject);
    }

    public VirtualVideo addDewatermark(DewatermarkObject object) {
        dewatermarks.add(object);
        return this;
    }

    /**
     * Creates an instance with no effect info and key -1 and indexes it by type; a null type adds
     * nothing.
     */
    public VirtualVideo addEffect(EffectType effectType, float start, float end, Object... val) throws InvalidArgumentException {
        if (null != effectType) {
            EffectInstance instance = new EffectInstance(null, -1, effectType,
                    start, end, val);

            effects.add(instance);
            List<EffectInstance> list;
            if (effectsByType.containsKey(effectType)) {
                list = effectsByType.get(effectType);
            } else {
                list = new ArrayList<>();
            }
            if (list != null) {
                list.add(instance);
                effectsByType.put(effectType, list);
            }
        }
        return this;
    }

    public VirtualVideo addEffect(EffectInfo effectInfo) throws InvalidArgumentException {
        // Accepted only with a filter id other than -1 or with a type. It is indexed by the info's
        // key so that clearEffect(EffectInfo) can find it.
        if (effectInfo != null && (effectInfo.getFilterId() != -1 || effectInfo.getEffectType() != null)) {
            int key = effectInfo.getKey();
            EffectInstance instance = new EffectInstance(effectInfo);
            effects.add(instance);
            List<EffectInstance> list;
            if (effectsByKey.containsKey(key)) {
                list = effectsByKey.get(key);
            } else {
                list = new ArrayList<>();
            }
            if (list != null) {
                list.add(instance);
                effectsByKey.put(key, list);
            }
        }
        return this;
    }

    /**
     * Used only while mvId is zero; setMV and reset() clear them.
     */
    public void addMVEffect(BlendEffectObject ob) {
        mvEffects.add(ob);
    }

    public Music addMusic(String path, float start, float end, int mixFactor) throws InvalidArgumentException {
        return addMusic(path, start, end, mixFactor, MusicFilterType.MUSIC_FILTER_NORMAL);
    }

    public Music addMusic(String path, float start, float end, int mixFactor, MusicFilterType type)
            throws InvalidArgumentException {
        // start and end here are the source range; the timeline range stays 0 to 0.
        return buildMusic(path, start, end, 0f, 0f, mixFactor, 1f, type, 0f, false);
    }

    public Music addMusic(String path, float start, float end, int mixFactor, MusicFilterType type,
                          float intensity) throws InvalidArgumentException {
        return buildMusic(path, start, end, 0f, 0f, mixFactor, 1f, type, intensity, false);
    }

    public Music addMusic(String path, float timelineFrom, float timelineTo, int mixFactor, float speed,
                          boolean primaryTrack) throws InvalidArgumentException {
        return addMusic(path, timelineFrom, timelineTo, mixFactor, speed, MusicFilterType.MUSIC_FILTER_NORMAL,
                primaryTrack);
    }

    public Music addMusic(String path, float timelineFrom, float timelineTo, int mixFactor, float speed,
                          MusicFilterType type, boolean primaryTrack) throws InvalidArgumentException {
        // Timeline placement over the full source, since the source range is 0 to 0.
        return buildMusic(path, 0f, 0f, timelineFrom, timelineTo, mixFactor, speed, type, 0f, primaryTrack);
    }

    public Music addMusic(String path, float start, float end, float timelineFrom, float timelineTo,
                          int mixFactor, float speed, boolean primaryTrack) throws InvalidArgumentException {
        return buildMusic(path, start, end, timelineFrom, timelineTo, mixFactor, speed,
                MusicFilterType.MUSIC_FILTER_NORMAL, 0f, primaryTrack);
    }

    public VirtualVideo addMusic(Music music) throws InvalidArgumentException {
        return addMusic(music, false);
    }

    /**
     * Hands the music, primaryTrack and all three audio lists to VirtualAudio.registerMusic.
     */
    public VirtualVideo addMusic(Music music, boolean primaryTrack) throws InvalidArgumentException {
        VirtualAudio.registerMusic(music, primaryTrack, originalAudios, musicAudios, musics, "AlvaZa(VirtualVideo)");
        return this;
    }

    /**
     * Sets source range, timeline range, mix factor, speed and filter on a new Music, registers
     * it, and returns it to the caller.
     */
    private Music buildMusic(String path, float start, float end, float timelineFrom, float timelineTo,
                             int mixFactor, float speed, MusicFilterType type, float intensity,
                             boolean primaryTrack) throws InvalidArgumentException {
        Music music = createMusic(path);
        music.setTimeRange(start, end);
        music.setTimelineRange(timelineFrom, timelineTo);
        music.setMixFactor(mixFactor);
        music.setSpeed(speed);
        music.setMusicFilter(type, intensity);
        addMusic(music, primaryTrack);
        return music;
    }
}
