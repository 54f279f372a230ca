/*
 * Keeps one shared recorder state between app code and either a camera preview view or a custom
 * frame source, and forwards settings and commands to whichever one is active. init loads the
 * native parts and registers credentials. attach then builds a CameraPreview inside a parent view
 * after runtime permission checks, or getCustomSource builds a CustomSourceRecorder instead, and
 * sourceType records which path later calls take. Settings such as output path, beauty level and
 * exposure are stored here first, so values set before the preview exists are pushed again in
 * notifyPrepared. The package-private notify methods pass events on to the app's callbacks, most
 * of them by posting to the main thread.
 */
package com.alvaza.recorder;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;

import com.alvaza.Music;
import com.alvaza.base.auth.LiveUtils;
import com.alvaza.base.auth.AlvaZaAuth;
import com.alvaza.base.ireader.ExImageReader;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.CpuInfoReader;
import com.alvaza.base.lib.utils.DeviceSupportUtils;
import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MusicFilterType;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.api.AutoFocusCallback;
import com.alvaza.recorder.api.ICameraZoomHandler;
import com.alvaza.recorder.api.IRecorderCallBack;
import com.alvaza.recorder.api.IRecorderCallBackShot;
import com.alvaza.recorder.api.IRecorderExtSourceCallBack;
import com.alvaza.recorder.api.IRecorderInfoCallBack;
import com.alvaza.recorder.api.IRecorderPreivewCallBack;
import com.alvaza.recorder.api.IRecorderSourceCustom;
import com.alvaza.recorder.api.IRecorderTextureCallBack;
import com.alvaza.recorder.api.OSDBuilder;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;
import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.api.RecorderCore;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;
import com.alvaza.recorder.api.ShotPictureCallBack;
import com.alvaza.recorder.modal.AudioConfig;
import com.alvaza.recorder.modal.VideoConfig2;
import com.alvaza.recorder.util.ErrorLogger;
import com.alvaza.recorder.util.ExposureUtil;
import com.alvaza.utils.aefragment.AssetPathChecker;
import com.alvaza.utils.aefragment.NativeLibraryLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reached only through getInstance, since the constructor is private, so every caller shares this
 * one object and its fields.
 */
public class RecorderManager {
    private static RecorderManager instance;
    private MusicController musicController;
    private CameraPreview cameraPreview;
    private ViewGroup previewContainer;
    /**
     * Created here and built again by getConfig if it is null.
     */
    private RecorderConfig2 recorderConfig = new RecorderConfig2();
    private Context appContext;
    private Class<?> targetClass;
    private String outputPath;
    private OSDBuilder osdBuilder;
    private boolean debugEnabled;
    private IRecorderTextureCallBack textureCallBack;
    /**
     * -1 before any source is chosen and after reset, 0 or 3 after attach, and 2 after
     * getCustomSource; isReady, isRecordingStarted and startRecord branch on it.
     */
    private int sourceType = -1;
    /**
     * Kept in 0..1 by setBeautyLevel and re-applied to the preview in notifyPrepared.
     */
    private float beautyLevel = 1.0f;
    private int cameraFacing = 3;
    private CustomSourceRecorder customSourceRecorder;
    private boolean autoFocus = true;
    /**
     * Set by refreshPreview while a recording is running; notifyRecordEnd clears it and retries
     * the restart.
     */
    private boolean pendingRestart;
    /**
     * Milliseconds from setDelay; refreshPreview sets it back to 0 whenever it restarts the
     * preview directly.
     */
    private long delayMillis;
    private IRecorderPreivewCallBack previewCallBack;
    private IRecorderInfoCallBack infoCallBack;
    private IRecorderCallBack recorderCallBack;
    private String appKey;
    private String appSecret;
    private boolean ready = true;
    private MusicFilterType musicFilterType = null;
    /**
     * Written by setRotation and read through getFilterType; -1 until set.
     */
    private int filterType = -1;
    /**
     * Maps id to path in insertion order; filled by resolvePath and emptied by clearCache.
     */
    private LinkedHashMap<String, String> pathCache = new LinkedHashMap<>();
    /**
     * Keyed by the path's hashCode and mapping to the id, so a path can be looked up without
     * scanning pathCache.
     */
    private SparseArray<String> idCache = new SparseArray<>();
    /**
     * Next id resolvePath hands out; clearCache sets it back to 111.
     */
    private int nextAssetId = 111;
    /**
     * Bound to the main looper, so callbacks posted through it reach the app on the UI thread.
     * Message what 1 comes from sendRecordStatus, with the status in arg1 and the duration in
     * arg2.
     */
    private Handler callbackHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 1 && recorderCallBack != null) {
                recorderCallBack.onGetRecordStatus(msg.arg1, msg.arg2, 0);
            }
            // Returning false lets the Handler's own handleMessage run as well, which a plain
            // Handler leaves empty.
            return false;
        }
    });

    private RecorderManager() {
    }

    /**
     * Builds the instance on the first call and returns that same one afterwards; reset clears its
     * state but never replaces it.
     */
    public static RecorderManager getInstance() {
        if (instance == null) {
            instance = new RecorderManager();
        }
        return instance;
    }

    // 0: authorized, 1: expired, -1: not available
    static boolean checkEditorEnabled() {
        int lastBaseCode = AlvaZaAuth.enableEditorBase();
        if (lastBaseCode == 0) {
            return true;
        } else if (lastBaseCode == 1) {
            Log.e("RecorderCore", "This feature has expired, please contact us!");
            return false;
        } else if (lastBaseCode == -1) {
            Log.e("RecorderCore", "This feature is not yet available!");
            return false;
        }
        return true;
    }

    /**
     * Returns the stored config value, which setExposureCompensation writes even when no camera is
     * attached, not a value read back from the camera.
     */
    public int getExposureCompensation2() {
        return getConfig().getExposureCompensation();
    }

    public boolean isPendingShot() {
        return cameraPreview != null && cameraPreview.isPendingShot();
    }

    /**
     * Source types 0 and 3 ask the camera preview and type 2 asks the custom source; with no
     * source chosen, or no object for that type, the answer is false.
     */
    public boolean isReady() {
        if (sourceType == 0 || sourceType == 3) {
            if (cameraPreview != null) {
                return cameraPreview.isReady();
            }
        }

        if (sourceType == 2) {
            if (customSourceRecorder != null) {
                return customSourceRecorder.isReady();
            }
        }
        return false;
    }

    /**
     * -1 when no preview exists.
     */
    public int getCameraStatus() {
        return cameraPreview != null ? cameraPreview.getCameraStatus() : -1;
    }

    public boolean isFlashSupported() {
        return cameraPreview != null && cameraPreview.isFlashSupported();
    }

    /**
     * Created on first use; reset drops the reference, so the next call builds a new controller.
     */
    public MusicController getMusicController() {
        if (musicController == null) {
            musicController = new MusicController();
        }
        return musicController;
    }

    IRecorderTextureCallBack getTextureCallBack() {
        return textureCallBack;
    }

    public boolean isMirrored() {
        return cameraPreview != null && cameraPreview.isMirrored();
    }

    /**
     * With a target class set only the preview has to exist; otherwise an OSD builder is also
     * required. setTargetClass and setOsdBuilder each clear the other, so at most one of them is
     * set.
     */
    public boolean isCameraReady() {
        if (targetClass != null) {
            return cameraPreview != null;
        }
        return osdBuilder != null && cameraPreview != null;
    }

    public float getBeautyLevel() {
        return beautyLevel;
    }

    /**
     * Queued main-thread callbacks are dropped first, so nothing already posted reaches the
     * callbacks being cleared. Clearing the texture callback through its setter also turns texture
     * output off on the preview before it is released. recorderConfig, the credentials and the
     * asset caches survive. An exception stops the remaining steps but is only printed, and
     * System.gc still runs.
     */
    public void reset() {
        try {
            sourceType = -1;
            callbackHandler.removeCallbacksAndMessages(null);
            musicController = null;
            delayMillis = 0;
            pendingRestart = false;
            outputPath = null;
            beautyLevel = 1.0f;
            previewCallBack = null;
            setTextureCallBack((IRecorderTextureCallBack) null);
            infoCallBack = null;
            recorderCallBack = null;
            if (customSourceRecorder != null) {
                customSourceRecorder.release();
                customSourceRecorder = null;
            }
            if (cameraPreview != null) {
                if (cameraPreview.getHandler() != null) {
                    cameraPreview.getHandler().removeCallbacksAndMessages(null);
                }
                cameraPreview.release();
                cameraPreview = null;
            }

            targetClass = null;
            osdBuilder = null;
            if (previewContainer != null) {
                previewContainer.removeAllViews();
                previewContainer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        System.gc();
    }

    public boolean isCapturing() {
        return cameraPreview != null && cameraPreview.isCapturing();
    }

    public boolean isBeautifyEnabled() {
        return getConfig().isEnableBeautify();
    }

    public boolean isMusicPrepared() {
        return getMusicController().isPrepared();
    }

    public boolean isAudioEnabled() {
        return cameraPreview != null && cameraPreview.isAudioEnabled();
    }

    /**
     * -28 means there is no preview, it is not ready, or it is capturing.
     */
    public int getPreviewState() {
        if (cameraPreview != null && cameraPreview.isReady() && !cameraPreview.isCapturing()) {
            return cameraPreview.getPreviewState();
        }
        return -28;
    }

    /**
     * 0 when there is no preview or the camera has no parameters yet; getMaxExposure follows the
     * same rule.
     */
    public int getMinExposure() {
        if (cameraPreview != null) {
            return cameraPreview.getCameraParameters() != null ? cameraPreview.getCameraParameters().getMinExposureCompensation() : 0;
        }
        return 0;
    }

    public boolean isRecorderBusy() {
        return cameraPreview != null && cameraPreview.isRecorderBusy();
    }

    public MediaObject getMediaObject() {
        return cameraPreview != null ? cameraPreview.getMediaObject() : null;
    }

    public void startPreview() {
        if (cameraPreview != null) {
            cameraPreview.startPreview();
        }
    }

    RecorderConfig2 getConfig() {
        if (recorderConfig == null) {
            recorderConfig = new RecorderConfig2();
        }
        return recorderConfig;
    }

    public boolean isRecordingStarted() {
        if (sourceType == 0 || sourceType == 3 && cameraPreview != null) {
            return isReady() && cameraPreview.isRecordingStarted();
        }
        if (sourceType == 2) {
            return customSourceRecorder != null && customSourceRecorder.isRecordingStarted();
        }
        return false;
    }

    /**
     * Unlike getPreviewState, this needs the preview to be capturing; otherwise it returns -1.
     */
    public int getSensorOrientation() {
        if (cameraPreview != null && cameraPreview.isReady() && cameraPreview.isCapturing()) {
            return cameraPreview.getSensorOrientation();
        }
        return -1;
    }

    public boolean isPreviewAttached() {
        return cameraPreview != null && cameraPreview.isPreviewAttached();
    }

    public boolean isJellyBeanMr2() {
        return CoreUtils.hasJELLY_BEAN_MR2();
    }

    public boolean isAutoFocus() {
        return autoFocus;
    }

    /**
     * Unlike reset, this keeps the callbacks, source type and container field, and only removes
     * and releases the preview, clears the shared RecorderCore resources and releases the music
     * controller without dropping its reference.
     */
    public void release() {
        if (cameraPreview != null) {
            previewContainer.removeView(cameraPreview);
            cameraPreview.release();
            cameraPreview = null;
        }
        RecorderCore.clearAllResource(false);

        MusicController musicController = this.musicController;
        if (musicController != null) {
            musicController.release();
        }
    }

    MusicFilterType getMusicFilterType() {
        return musicFilterType;
    }

    public int getMaxExposure() {
        if (cameraPreview != null) {
            return cameraPreview.getCameraParameters() != null ? cameraPreview.getCameraParameters().getMaxExposureCompensation() : 0;
        }
        return 0;
    }

    public boolean isCameraOpened() {
        return cameraPreview != null && cameraPreview.isCameraOpened();
    }

    public boolean isPreviewActive() {
        return cameraPreview != null && cameraPreview.isPreviewActive();
    }

    public RecorderConfig getRecorderConfig() {
        return getConfig();
    }

    public long getDelayMillis() {
        return delayMillis;
    }

    int getSourceType() {
        return sourceType;
    }

    public boolean hasCameraTarget() {
        return targetClass != null || osdBuilder != null;
    }

    public boolean hasTextureCallBack() {
        return textureCallBack != null;
    }

    IRecorderPreivewCallBack getPreviewCallBack() {
        return previewCallBack;
    }

    int getFilterType() {
        return this.filterType;
    }

    /**
     * Ids handed out after this start again at 111, so an id returned earlier may later be given
     * to a different path.
     */
    public boolean clearCache() {
        this.pathCache.clear();
        this.idCache.clear();
        nextAssetId = 111;
        return true;
    }

    // While recording the restart is deferred until the recording ends
    public void refreshPreview() {
        if (isRecordingStarted()) {
            this.pendingRestart = true;
        } else {
            delayMillis = 0;
            if (this.cameraPreview != null) {
                cameraPreview.restartPreview();
            }
        }
    }

    /**
     * Used by getCustomSource; goes through notifyPrepared with no SurfaceTexture.
     */
    private void notifyStatus(int code, String path) {
        this.notifyPrepared(code, path, null);
    }

    /**
     * On API 23 and later the preview is built only when the storage, camera and audio permissions
     * are all granted (0 is PERMISSION_GRANTED). Otherwise cameraPreview stays null and
     * onPermissionFailed gets -101 with the missing names, for example "Request permission
     * android.permission.CAMERA,android.permission.RECORD_AUDIO" when only those two are missing.
     */
    @TargetApi(23)
    private void createCameraPreview(Context context) {
        if (Build.VERSION.SDK_INT >= 23) {
            boolean unpass = false;
            StringBuilder builder = new StringBuilder();
            builder.append("Request permission ");
            if (context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
                unpass = true;
                builder.append(" android.permission.WRITE_EXTERNAL_STORAGE ");
            }
            if (context.checkSelfPermission("android.permission.CAMERA") != 0) {
                if (unpass) {
                    builder.append(",");
                }
                unpass = true;
                builder.append("android.permission.CAMERA");
            }
            if (context.checkSelfPermission("android.permission.RECORD_AUDIO") != 0) {
                if (unpass) {
                    builder.append(",");
                }
                unpass = true;
                builder.append("android.permission.RECORD_AUDIO");
            }
            if (unpass) {
                if (recorderCallBack != null) {
                    recorderCallBack.onPermissionFailed(-101, builder.toString());
                }
            } else {
                cameraPreview = new CameraPreview(context);
            }
        } else {
            cameraPreview = new CameraPreview(context);
        }
    }

    /**
     * Returns false only when the asset path check throws IllegalAccessException or initAuth
     * rejects the key. With ignoreFFmpeg set, the native library load and the ExImageReader setup
     * are skipped, but the preview, recorder and player native inits run in every case before
     * authorization.
     */
    public boolean init(Context context, String appKey, String appSecret, String assetPath, String channel, boolean ignoreFFmpeg) {
        try {
            AssetPathChecker.check(context, new File(assetPath));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        // The application context is kept so the long-lived singleton holds no Activity.
        appContext = context.getApplicationContext();
        // From here on the field appKey holds the channel, which initAuth passes as the last
        // argument of AlvaZaAuth.init.
        this.appKey = channel;
        CoreUtils.init(this.appContext);
        CpuInfoReader.readCpuAllInfo();

        if (CoreUtils.hasJellyBean() && !ignoreFFmpeg) {
            NativeLibraryLoader.load(context, null);
        }

        if (CoreUtils.hasKitKat() && !ignoreFFmpeg) {
            ExImageReader.native_init();
        }
        RecorderPreviewUtil.native_init();
        Recorder.native_init();
        RecordMediaPlayer.native_init();
        return this.initAuth(appKey, appSecret);
    }

    /**
     * Only the appKey argument is checked, so an empty appSecret passes through. The live module
     * is set up only when the class lookup succeeds, and the method returns true either way.
     */
    private boolean initAuth(String appKey, String appSecret) {
        if (TextUtils.isEmpty(appKey)) {
            Log.e("RecorderCore", "appkey or appSecret is null");
            return false;
        }
        this.appSecret = appSecret;
        if (!TextUtils.isEmpty(appSecret)) {
            // Only the stored copy is cut to 32 characters, for example 40 characters become the
            // first 32. AlvaZaAuth.init still receives the full argument.
            if (appSecret.length() > 32) {
                this.appSecret = appSecret.substring(0, 32);
            }
        }

        AlvaZaAuth.init(this.appContext, appKey, appSecret, this.appKey);

        try {
            Class.forName("h.c0");
            // LiveUtils gets the stored, possibly shortened, secret rather than the argument.
            LiveUtils.initApp(appContext, appKey, this.appSecret);
        } catch (Exception ignored) {
            // optional live module is not present
        }

        return true;
    }

    /**
     * Clears the OSD builder so isCameraReady and hasCameraTarget see only the class.
     */
    public void setTargetClass(Class<?> cls) {
        this.osdBuilder = null;
        this.targetClass = cls;
    }

    public void setOsdBuilder(OSDBuilder osd) {
        this.targetClass = null;
        this.osdBuilder = osd;
    }

    /**
     * The outer config is applied both to the stored config and to a fresh RecorderConfig2. The
     * video and audio values are read from the fresh copy rather than the stored one.
     * applyVideoConfig then replaces the stored video configuration, and the boolean flags and
     * audio parameters are set again on the stored config.
     */
    public void applyConfig(RecorderConfig outerConfig) {
        if (outerConfig == null) {
            return;
        }
        RecorderConfig2 config2 = new RecorderConfig2();
        // getConfig runs before applyVideoConfig, which writes to the recorderConfig field
        // directly and needs it non-null.
        getConfig().applyChange(outerConfig);
        config2.applyChange(outerConfig);
        VideoConfig2 videoConfig2 = config2.getVideoConfiguration();
        applyVideoConfig(videoConfig2.getVideoWidth(), videoConfig2.getVideoHeight(), videoConfig2.getFrameRate(), videoConfig2.getBitRate(), outerConfig.isEnableHW(), outerConfig.getKeyFrameTime());
        getConfig().setEnableFront(outerConfig.isEnableFront());
        getConfig().setEnableBeautify(outerConfig.isEnableBeautify());
        getConfig().setEnableFrontMirror(outerConfig.isEnableFrontMirror());
        getConfig().setEnableAutoFocus(outerConfig.isEnableAutoFocus());
        getConfig().setEnableAutoFocusRecording(outerConfig.isEnableAutoFocusRecording());
        AudioConfig audioConfig = config2.getAudioConfig();
        getConfig().setAudioEncodingParameters(audioConfig.getChannelCount(), audioConfig.getSampleRate(), audioConfig.getBitRate());
    }

    /**
     * Frame rate is capped at 30, so 60 becomes 30 and 24 stays 24. On JELLY_BEAN_MR2 and later, a
     * non-square size gets a 1280x720 preview (640x480 before KitKat) and a square one gets
     * 1280x960, and the requested video size is kept. Earlier systems use 1280x960 for both
     * preview and video and ignore width and height.
     */
    private void applyVideoConfig(int width, int height, int fps, int bitrate, boolean enablehw, int keyFrameTime) {
        VideoConfig2 videoConfig2 = new VideoConfig2();
        videoConfig2.setFrameRate(30 < fps ? 30 : fps);
        videoConfig2.setBitRate(bitrate);
        videoConfig2.setKeyFrameTime(keyFrameTime);
        if (CoreUtils.hasJELLY_BEAN_MR2()) {
            if (height != width) {
                if (CoreUtils.hasKitKat()) {
                    videoConfig2.setPreviewSize(1280, 720);
                } else {
                    videoConfig2.setPreviewSize(640, 480);
                }
            } else {
                videoConfig2.setPreviewSize(1280, 960);
            }
            videoConfig2.setVideoSize(width, height);
        } else {
            videoConfig2.setPreviewSize(1280, 960);
            videoConfig2.setVideoSize(videoConfig2.getPreviewWidth(), videoConfig2.getPreviewHeight());
        }
        recorderConfig.setVideoConfiguration(videoConfig2);
        // When the stored config's key frame time is 0, hardware encoding is turned off on devices
        // that fail the all-key-frame check; in every other case it needs both JELLY_BEAN_MR2 and
        // the enablehw request.
        if (recorderConfig.getKeyFrameTime() == 0) {
            if (!DeviceSupportUtils.checkSupportAllKeyFrame()) {
                recorderConfig.setEnableHW(false);
            } else {
                recorderConfig.setEnableHW(CoreUtils.hasJELLY_BEAN_MR2() && enablehw);
            }
        } else {
            recorderConfig.setEnableHW(CoreUtils.hasJELLY_BEAN_MR2() && enablehw);
        }
    }

    /**
     * The app callback is posted through the preview view, so nothing is delivered once the
     * preview is gone. The callback field is checked again when the runnable runs, because reset
     * may clear it in between.
     */
    void notifyRecordEnd(final int code, final String path) {
        if (recorderCallBack != null && cameraPreview != null) {
            cameraPreview.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null) {
                        recorderCallBack.onRecordEnd(code, path);
                    }
                }
            });
        }

        // A restart put off by refreshPreview is retried here. If recording still reports
        // started, it is put off again.
        if (pendingRestart) {
            pendingRestart = false;
            refreshPreview();
        }
    }

    private void setTextureEnabled(boolean texture) {
        if (cameraPreview != null) {
            cameraPreview.setTextureEnabled(texture);
        }
    }

    public void setAutoFocusEnabled(boolean autoFocus) {
        this.autoFocus = autoFocus;
        if (cameraPreview != null) {
            getMusicController().setAudioSource(cameraPreview.getAudioSource());
        }
    }

    public void setPreviewBeautify(boolean enable) {
        if (cameraPreview != null) {
            cameraPreview.setPreviewBeautify(enable);
        }
    }

    public boolean finishRecording(boolean discard) {
        return cameraPreview != null ? cameraPreview.finishRecording(discard) : false;
    }

    public int isEncryptedVideo(String path) {
        return Recorder.apiIsRDEncyptVideo(path);
    }

    /**
     * The app callback is posted to the preview's queue, but for a code of 1 or more the preview's
     * onRecordStarted runs right away on the calling thread rather than being posted.
     */
    void notifyRecordBegin(final int code, final String path) {
        if (recorderCallBack != null && cameraPreview != null) {
            cameraPreview.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null) {
                        recorderCallBack.onRecordBegin(code, path);
                    }
                }
            });
            if (code >= 1) {
                cameraPreview.onRecordStarted();
            }
        }
    }

    /**
     * Same callback as notifyRecordBegin, but called directly on the caller's thread, without
     * posting and without onRecordStarted.
     */
    void notifyRecordBeginNow(final int code, final String path) {
        if (recorderCallBack != null && cameraPreview != null) {
            recorderCallBack.onRecordBegin(code, path);
        }
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean setRecordAudio(boolean audio) {
        if (cameraPreview != null) {
            return cameraPreview.setRecordAudio(audio);
        }
        return false;
    }

    /**
     * The path must be one resolvePath registered; its id is found through the path's hashCode and
     * both map entries are dropped. The id counter is not rolled back, so resolving the same path
     * again later gives it a new id.
     */
    public boolean removeAsset(String assetPath) {
        if (!TextUtils.isEmpty(assetPath) && this.pathCache.containsValue(assetPath)) {
            String key = this.idCache.get(assetPath.hashCode());
            this.pathCache.remove(key);
            if (!TextUtils.isEmpty(key)) {
                this.idCache.remove(assetPath.hashCode());
            }
            return true;
        } else {
            return false;
        }
    }

    public List<String> listAssets() {
        return null;
    }

    /**
     * Posted through callbackHandler, so a reset that runs before it discards it.
     */
    void notifyCamera(final int code, final String msg) {
        if (recorderCallBack != null && callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null) {
                        recorderCallBack.onCamera(code, msg);
                    }
                }
            });
        }
    }

    public int encryptVideo(String videoPath) {
        return Recorder.apiRDVideoEncypt(videoPath);
    }

    /**
     * Stores the value as filterType and asks the preview to refresh its filter; returns true in
     * every case.
     */
    public boolean setRotation(final int rotation) {
        this.filterType = rotation;
        if (cameraPreview != null) {
            cameraPreview.refreshFilter();
        }
        return true;
    }

    public void enableDebug(boolean enable) {
        this.debugEnabled = enable;
        LogUtil.enableDebug(this.debugEnabled);
    }

    public void setBeautifyEnabled(boolean enabled) {
        this.getConfig().setEnableBeautify(enabled);
        if (this.cameraPreview != null) {
            this.cameraPreview.setBeautifyEnabled(enabled);
        }
    }

    public boolean isDebugEnabled() {
        return this.debugEnabled;
    }

    /**
     * Any views already in the parent are removed first. If permissions are missing no preview is
     * added, yet sourceType is still set: to 3 when the callback also implements
     * IRecorderExtSourceCallBack, so onPrepared can carry the SurfaceTexture, and to 0 otherwise.
     */
    public void attach(ViewGroup parent, IRecorderCallBack callBack) {
        if (parent == null) {
            throw new NullPointerException("RecorderCore got null parent.");
        } else {
            this.recorderCallBack = callBack;
            this.previewContainer = parent;
            this.previewContainer.removeAllViews();
            this.createCameraPreview(parent.getContext());
            if (this.cameraPreview != null) {
                // -1 is MATCH_PARENT in both directions, so the preview fills the parent.
                this.previewContainer.addView(this.cameraPreview, new ViewGroup.LayoutParams(-1, -1));
            }

            if (callBack instanceof IRecorderExtSourceCallBack) {
                this.sourceType = 3;
            } else {
                this.sourceType = 0;
            }

        }
    }

    /**
     * Stored as well, so notifyPrepared can apply it to a preview built after this call.
     */
    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
        if (this.cameraPreview != null) {
            this.cameraPreview.setOutputPath(outputPath);
        }
    }

    /**
     * Seconds become milliseconds with truncation: 1.5 gives 1500 and 0.0004 gives 0. Zero
     * restarts the preview through refreshPreview, which is put off while recording; any other
     * value goes to the preview's applyDelay.
     */
    public RecorderManager setDelay(float duration) {
        this.delayMillis = (long) (1000.0F * duration);
        if (this.delayMillis == 0L) {
            this.refreshPreview();
        } else if (this.cameraPreview != null) {
            this.cameraPreview.applyDelay();
        }
        return this;
    }

    /**
     * Delivered only to callbacks that also implement IRecorderCallBackShot; other callbacks
     * receive nothing.
     */
    void notifyScreenShot(int state, String filePath) {
        if (callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null && recorderCallBack instanceof IRecorderCallBackShot) {
                        ((IRecorderCallBackShot) recorderCallBack).onScreenShot(state, filePath);
                    }
                }
            });
        }
    }

    /**
     * The value is stored even without a preview, and in that case true is returned without
     * touching a camera.
     */
    public boolean setExposureCompensation(int exposure) {
        getConfig().setExposureCompensation(exposure);
        return cameraPreview != null ? ExposureUtil.setExposureCompensation(cameraPreview.getCamera(), exposure) : true;
    }

    /**
     * Returns whether the runnable was handed to the preview; without a preview it is not run and
     * false is returned.
     */
    public boolean queueEvent(Runnable r) {
        if (cameraPreview != null) {
            cameraPreview.queueEvent(r);
            return true;
        } else {
            return false;
        }
    }

    public void setInfoCallBack(IRecorderInfoCallBack callBack) {
        infoCallBack = callBack;
    }

    public boolean addBlendEffect(BlendEffectObject object) {
        return cameraPreview != null ? cameraPreview.addBlendEffect(object) : false;
    }

    public boolean addEffect(EffectInfo info) {
        return cameraPreview != null ? cameraPreview.addEffect(info) : false;
    }

    public void setPreviewMode(int mode) {
        if (cameraPreview != null) {
            cameraPreview.setPreviewMode(mode);
        }
    }

    public boolean addMusic(Music music) {
        return getMusicController().addMusic(music);
    }

    public void setSkinBeauty(VisualFilterConfig.SkinBeauty beauty) {
        if (cameraPreview != null) {
            cameraPreview.setSkinBeauty(beauty);
        }
    }

    public void setZoomHandler(ICameraZoomHandler handler) {
        if (cameraPreview != null) {
            cameraPreview.setZoomHandler(handler);
        }
    }

    public void setFilter(String path) {
        if (cameraPreview != null && "none".equalsIgnoreCase(path)) {
            cameraPreview.setOutputPath((String) null);
        }
    }

    /**
     * Clamped into 0..1, so 1.5 becomes 1.0 and -0.2 becomes 0.0; the clamped value is what
     * notifyPrepared re-applies.
     */
    public void setBeautyLevel(float level) {
        this.beautyLevel = Math.max(0.0F, Math.min(level, 1.0F));
        if (cameraPreview != null) {
            cameraPreview.setBeautyLevel(this.beautyLevel);
        }
    }

    public void setZoomLevel(int viewWdith, int viewHeight, double zoomLevel) {
        if (cameraPreview != null) {
            cameraPreview.setZoomLevel(viewWdith, viewHeight, zoomLevel);
        }
    }

    /**
     * Posted through callbackHandler; a failure not yet delivered is discarded if reset runs
     * first.
     */
    void notifyRecordFailed(final int code, final String msg) {
        if (recorderCallBack != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null) {
                        recorderCallBack.onRecordFailed(code, msg);
                    }
                }
            });
        }
    }

    // speed is clamped to [0.1, 10]
    public void startRecord(String path, String parameter, double speed) {
        // For example 0.05 becomes 0.1 and 20 becomes 10.0; both source paths receive the clamped
        // value.
        double clampedSpeed = Math.max(0.1, Math.min(10.0, speed));
        if (sourceType == 0 || sourceType == 3 && cameraPreview != null) {
            try {
                // A null parameter becomes an empty string on the camera path, while the custom
                // source receives it unchanged.
                String value = parameter == null ? "" : parameter;
                // Calling this with the current flag passes the preview's audio source to the
                // music controller right before recording starts.
                setAutoFocusEnabled(autoFocus);
                cameraPreview.startRecord(path, value, clampedSpeed);
            } catch (RecordException e) {
                notifyRecordFailed(e.getCode(), e.getMessage());
                ErrorLogger.log(e);
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        } else if (sourceType == 2) {
            if (customSourceRecorder != null) {
                try {
                    customSourceRecorder.startRecord(path, parameter, clampedSpeed);
                } catch (RecordException e) {
                    if (recorderCallBack != null) {
                        notifyRecordFailed(e.getCode(), e.getMessage());
                    }
                }
            }
        }
    }

    public boolean addAEFragment(AEFragmentInfo aeinfo) {
        return cameraPreview != null ? cameraPreview.addAEFragment(aeinfo) : false;
    }

    public RecorderAEFragmentCtrl createAEFragment(AEFragmentInfo info, RecorderAEFragmentCtrl.Parameters parameters) {
        return cameraPreview != null ? cameraPreview.createAEFragment(info, parameters) : null;
    }

    public boolean addMediaObject(MediaObject object) {
        return cameraPreview != null ? cameraPreview.addMediaObject(object) : false;
    }

    public RecorderMediaObjectCtrl createMediaObjectCtrl(MediaObject object, boolean isAllwayShow) {
        return cameraPreview != null ? cameraPreview.createMediaObjectCtrl(object, isAllwayShow) : null;
    }

    public RecorderBlendEffectCtrl createBlendEffectCtrl(BlendEffectObject object) {
        return cameraPreview != null ? cameraPreview.createBlendEffectCtrl(object) : null;
    }

    public RecorderFilterEffectCtrl createFilterEffectCtrl(EffectInfo info) {
        return cameraPreview != null ? cameraPreview.createFilterEffectCtrl(info, 0) : null;
    }

    public boolean setMusic(Music music) {
        return getMusicController().setMusic(music);
    }

    public void focusAt(int x, int y, AutoFocusCallback callBack) {
        if (cameraPreview != null) {
            cameraPreview.focusAt(false, x, y, callBack);
        }
    }

    /**
     * Returns false without a preview or while a shot is still in progress.
     */
    public boolean takeShotToFile(boolean allwaysPreview, String filePath, int width, int height, int degress) {
        if (cameraPreview != null) {
            return cameraPreview.isShooting() ? false : cameraPreview.takeShotToFile(allwaysPreview, filePath, width, height, degress);
        } else {
            return false;
        }
    }

    /**
     * A shot already in progress makes the callback get -7 at once. A null callback or a missing
     * preview returns false with no callback at all.
     */
    public boolean takeShot(boolean allwaysPreview, ShotPictureCallBack callBack) {
        if (cameraPreview != null && callBack != null) {
            if (cameraPreview.isShooting()) {
                callBack.onShotFailed(-7, "shooting...");
                return false;
            }
            cameraPreview.takeShot(allwaysPreview, callBack);
            return true;
        }
        return false;
    }

    /**
     * setOutputPath and setBeautyLevel skip the preview while it is null, so the stored values are
     * pushed again here, on the calling thread, before the prepared callback is posted. Ext-source
     * callbacks also receive the SurfaceTexture, which is null when the call comes from
     * notifyStatus.
     */
    void notifyPrepared(final int code, final String msg, final SurfaceTexture surfaceTexture) {
        setOutputPath(outputPath);
        setBeautyLevel(beautyLevel);
        if (recorderCallBack != null && callbackHandler != null) {
            callbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (recorderCallBack != null) {
                        if (recorderCallBack instanceof IRecorderExtSourceCallBack) {
                            ((IRecorderExtSourceCallBack) recorderCallBack).onPrepared(code, msg, surfaceTexture);
                        } else {
                            recorderCallBack.onPrepared(code, msg);
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike the other notifiers, this calls the info callback directly on the caller's thread.
     */
    void notifyInfo(int what, int extra, Object obj) {
        if (infoCallBack != null) {
            infoCallBack.onInfo(what, extra, obj);
        }
    }

    /**
     * Goes through the main-thread handler, so onGetRecordStatus runs on the UI thread with the
     * status, the duration and a third argument of 0; reset drops messages not yet handled.
     */
    void sendRecordStatus(int status, int duration) {
        callbackHandler.obtainMessage(1, status, duration).sendToTarget();
    }

    public void setPreviewCallBack(IRecorderPreivewCallBack previewCallBack) {
        this.previewCallBack = previewCallBack;
    }

    /**
     * A non-null callback turns texture output on in the preview and null turns it off; with no
     * preview only the field changes.
     */
    public void setTextureCallBack(IRecorderTextureCallBack textureCallBack) {
        this.textureCallBack = textureCallBack;
        this.setTextureEnabled(this.textureCallBack != null);
    }

    /**
     * Allowed only before a source is chosen or when the custom source is already in use; after
     * attach it reports -202 through onPrepared and returns null. The first call reports 1 from
     * the finally block, so the status goes out even if the constructor throws, and later calls
     * return the same object without a second report.
     */
    public IRecorderSourceCustom getCustomSource(Context context) {
        if (this.sourceType == -1 || this.sourceType == 2) {
            boolean firstInit = this.sourceType == -1;
            this.sourceType = 2;

            IRecorderSourceCustom customSourceRecorder;
            try {
                if (this.customSourceRecorder == null) {
                    this.customSourceRecorder = new CustomSourceRecorder(context);
                }
                customSourceRecorder = this.customSourceRecorder;
            } finally {
                if (firstInit) {
                    this.notifyStatus(1, null);
                }
            }

            return customSourceRecorder;
        } else {
            this.notifyStatus(-202, null);
            return null;
        }
    }

    /**
     * Stores the type for getMusicFilterType and asks an existing preview to refresh its filter
     * straight away.
     */
    public void setMusicFilterType(MusicFilterType type) {
        musicFilterType = type;
        if (cameraPreview != null) {
            cameraPreview.refreshFilter();
        }

    }

    // Registers a readable file or asset path and returns a numeric id for it
    public String resolvePath(Context context, String assetPath) {
        if (TextUtils.isEmpty(assetPath)) {
            return null;
        }

        // A cache hit is found by the path's hashCode, and the stored id is returned without
        // opening the file again.
        if (!TextUtils.isEmpty(this.idCache.get(assetPath.hashCode()))) {
            return this.idCache.get(assetPath.hashCode());
        }

        InputStream is = null;
        try {
            if (assetPath.startsWith("asset://") && context != null) {
                String assetName;
                if (assetPath.startsWith("asset:///")) {
                    assetName = assetPath.replace("asset:///", "");
                } else {
                    assetName = assetPath.replace("asset://", "");
                }
                is = context.getAssets().open(assetName);
            } else {
                is = new FileInputStream(assetPath);
            }

            if (is.available() > 0) {
                // Ids are numbered from 111 and not reused after a removal, so on an empty cache
                // the first readable path gets "111" and the second "112". pathCache maps id to
                // path, and idCache maps the path's hashCode to the id.
                String id = String.valueOf(nextAssetId++);
                this.pathCache.put(id, assetPath);
                this.idCache.put(assetPath.hashCode(), id);
                return id;
            }
        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                }
            }
        }

        return null;
    }

    /**
     * Mutable pair of ints with value equality, so two pairs with the same fields match as map
     * keys as long as the fields are not changed while stored.
     */
    public static class IntPair {
        public int first;
        public int second;

        public IntPair(int first, int second) {
            this.first = first;
            this.second = second;
        }

        @Override
        public boolean equals(Object other) {
            if (!(other instanceof IntPair)) {
                return false;
            } else {
                IntPair rhs = (IntPair) other;
                return this.first == rhs.first && this.second == rhs.second;
            }
        }

        @Override
        public int hashCode() {
            // For example (1, 2) hashes to 1 * 32713 + 2 = 32715, and equal pairs give equal
            // hashes.
            return this.first * 32713 + this.second;
        }
    }
}
