/*
 * Shows the live camera through a GL surface renderer, and records it or takes still shots from
 * it. Work that touches the camera runs on a private HandlerThread through handleMessage. Once the
 * renderer reports its surface, ON_INITIALIZING sets surfaceReady. requestRender then either opens
 * the camera (ON_DRAW_FRAME) or, in mode 3, starts a 60 fps REQ_RENDER loop. Each preview frame
 * queues a REQ_RENDER, and startRecord either starts the Recorder at once or stores the request
 * for openCamera to replay. For a shot, a ShotRequest is stored under shotLock; the renderer polls
 * getCaptureFlag and returns a Bitmap, which a pool thread flips and either saves to a file or
 * passes to a callback.
 */
package com.alvaza.recorder;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.EGL14;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.view.SurfaceHolder;

import com.alvaza.base.lib.utils.LogUtil;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.internal.editor.SurfaceRenderer;
import com.alvaza.internal.editor.utils.EditorLog;
import com.alvaza.internal.view.GL2ViewBase;
import com.alvaza.models.AEFragmentInfo;
import com.alvaza.models.BlendEffectObject;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;
import com.alvaza.recorder.api.AutoFocusCallback;
import com.alvaza.recorder.api.ICameraZoomHandler;
import com.alvaza.recorder.api.IRecorderTextureCallBackEx;
import com.alvaza.recorder.api.RecorderAEFragmentCtrl;
import com.alvaza.recorder.api.RecorderBlendEffectCtrl;
import com.alvaza.recorder.api.RecorderFilterEffectCtrl;
import com.alvaza.recorder.api.RecorderMediaObjectCtrl;
import com.alvaza.recorder.api.ShotPictureCallBack;
import com.alvaza.recorder.modal.CameraMedia;
import com.alvaza.recorder.modal.PreviewMedia;
import com.alvaza.recorder.modal.VideoConfig2;
import com.alvaza.recorder.utils.ErrorLogger;
import com.alvaza.recorder.utils.ExposureUtil;
import com.alvaza.recorder.utils.FocusHelper;
import com.alvaza.utils.MiscUtils;
import com.alvaza.utils.aefragment.CoreInit;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Receives raw preview frames as the camera's PreviewCallback, worker-thread messages as the
 * Handler.Callback, and PCM audio as the AudioRecorder's callback.
 */
class CameraPreview extends GL2ViewBase implements
        Camera.PreviewCallback, Handler.Callback, AudioRecorder.AudioCallback {


    private static final String TAG = "RecorderCore(Preview)";
    /**
     * Error codes reported to the manager through notifyCamera and notifyInitialized.
     */
    private static final int CAMERA_OPEN_FAILED = -2;
    private static final int CAMERA_AUTH_FAILED = -401;
    /**
     * Delay in milliseconds for the next REQ_RENDER after an effect, media object or AE fragment
     * is added; the next REQ_RENDER resets it to 0.
     */
    private static final int FRAME_DELAY = 100;
    /**
     * Fallback in milliseconds after which a focus request counts as done even if the camera never
     * calls back, so a shot that waits for focus cannot hang.
     */
    private static final int WAIT_FOCUS_TIME = 2000;
    /**
     * Message codes for handleMessage; codes 5 (recording state) and 7 (resume) are used as
     * literals.
     */
    private static final int ON_INITIALIZING = 1;
    private static final int ON_DRAW_FRAME = 2;
    private static final int CAMERA_SWITCH = 3;
    private static final int REQ_RENDER = 4;
    private static final int REFRESH_PREVIEW = 6;
    private static final int RELEASE_CAMERA = 8;
    /**
     * Cap on the renderer's longest side when the display is no larger than the configured
     * maximum; see updateRendererSize.
     */
    private static final int VIDEO_WIDTH_THRESHOLD = 960;
    /**
     * Built in the constructor and held for the view's lifetime; it owns the editor, the effect
     * and media managers, and the SurfaceTexture.
     */
    private final RecorderPreviewUtil previewUtil;
    /**
     * Guards shotRequest and its focus flags, which are touched by caller threads, focus callbacks
     * and the renderer's capture callbacks.
     */
    private final Object shotLock = new Object();
    private HandlerThread handlerThread;
    private SurfaceRenderer renderer;
    private final Handler handler;
    private SurfaceTexture surfaceTexture;
    private Recorder recorder;
    private AudioRecorder audioRecorder;
    private Camera camera;
    private Camera.CameraInfo cameraInfo;
    private CameraMedia cameraMedia;
    private ICameraZoomHandler zoomHandler;
    /**
     * Pending still capture; null when none is pending. processShot and saveShot clear it once a
     * bitmap has been taken.
     */
    private ShotRequest shotRequest;
    /**
     * Set by switchCamera on the caller's thread and cleared by openCamera on the handler thread,
     * hence volatile; it rejects a second switch while one is under way.
     */
    private volatile boolean switching;
    private boolean surfaceReady;
    private boolean cameraOpened;
    /**
     * Set on surface init so that the first camera open afterwards reports notifyInitialized
     * exactly once.
     */
    private boolean authPending;
    private boolean torchOn;
    /**
     * While true, onPreviewFrame stops queueing renders, which freezes the preview;
     * finishRecording sets it and the add methods clear it.
     */
    private boolean holdFrames;
    /**
     * Stays true from startShot/takeShot until saveShot's finally block, so only one shot is in
     * flight at a time.
     */
    private boolean shotInProgress;
    /**
     * Deferred recording request; startRecord stores the three pending values when
     * shouldDeferRecord is true, and openCamera replays them.
     */
    private boolean recordPending;
    private String pendingOutFile;
    private String pendingAudioPath;
    private double pendingSpeed;
    /**
     * Rotation in degrees given by the caller; getDisplayRotation converts it for the recorder.
     */
    private int rotation;
    private int frameDelay;
    /**
     * Index passed to Camera.open; ON_INITIALIZING picks it and CAMERA_SWITCH advances it.
     */
    private int cameraId;

    public CameraPreview(Context context) {
        super(context);
        // Adding hashCode gives each instance its own worker thread name.
        handlerThread = new HandlerThread("RecorderPThread-" + hashCode());
        handlerThread.start();

        // Every message and posted Runnable below runs on this thread, so camera open, close and
        // switch are serialized there.
        handler = new Handler(handlerThread.getLooper(), this);

        // In simulated-record mode no Recorder exists and recorder stays null; the methods that
        // use it check for null or take the simulate branch first.
        if (!config().isEnableSimulateRecord()) {
            recorder = new Recorder(context, RecorderManager.getInstance().getMode());
            recorder.setErrorListener(new Recorder.ErrorListener() {
                @Override
                public void onError(int i, String e) {

                    // A recorder error also stops microphone capture, so onAudioFrame does not
                    // keep feeding a failed recorder.
                    if (audioRecorder != null) {
                        audioRecorder.stop();
                        audioRecorder = null;
                    }
                }

            });
        }
        previewUtil = new RecorderPreviewUtil(getContext(), renderer, recorder, handler);
    }

    /**
     * Sets focusDone only for a request that waits for focus. It can be reached from the autofocus
     * callback, the FocusHelper callback or the 2000 ms timeout; whichever runs first releases the
     * capture, and later calls just set the flag again.
     */
    private void onFocusDone() {
        synchronized (shotLock) {
            if (shotRequest != null && shotRequest.waitFocus) {
                shotRequest.focusDone = true;
            }
        }
    }

    /**
     * Picks the renderer's longest side from the display and the configured maximum. For example,
     * a 1080x2340 display with a maximum of 1920 gives 2340 > 1920, so min(1920, 2340) = 1920. A
     * 720x1280 display with the same maximum gives 1280 <= 1920, so min(1920, min(1280, 960)) =
     * 960.
     */
    private void updateRendererSize() {
        int maxVideoSide = Math.max(Resources.getSystem().getDisplayMetrics().widthPixels,
                Resources.getSystem().getDisplayMetrics().heightPixels);
        int calcRendererMaxSide;
        if (maxVideoSide <= config().getMaxSide()) {
            calcRendererMaxSide = Math.min(config().getMaxSide(), Math.min(maxVideoSide, VIDEO_WIDTH_THRESHOLD));
        } else {
            calcRendererMaxSide = Math.min(config().getMaxSide(), maxVideoSide);
        }
        LogUtil.i("RecorderCore(Preview)", "calcRendererMaxSide: " + calcRendererMaxSide);
        renderer.setMaxSide(calcRendererMaxSide);
    }

    /**
     * Looks the config up on every call, so a new config set on the manager takes effect from then
     * on.
     */
    private RecorderConfig2 config() {
        return RecorderManager.getInstance().getConfig();
    }

    /**
     * Drops queued renders and any earlier release, so exactly one RELEASE_CAMERA is queued; it
     * then runs stopCameraPreview on the handler thread.
     */
    private void scheduleCameraClose() {
        handler.removeMessages(REQ_RENDER);
        handler.removeMessages(RELEASE_CAMERA);
        handler.obtainMessage(RELEASE_CAMERA).sendToTarget();
    }

    /**
     * Runs on the handler thread from ON_DRAW_FRAME and CAMERA_SWITCH. It holds the same monitor
     * as REQ_RENDER and onPreviewFrame's scheduling, so a frame cannot be scheduled halfway
     * through setup.
     */
    private synchronized void openCamera() {
        try {
            camera = Camera.open(cameraId);
            if (camera != null) {
                cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(cameraId, cameraInfo);

                // The zoom handler gets the new camera before parameters are applied, because
                // applyCameraParameters reads its zoom value.
                if (zoomHandler != null) {
                    zoomHandler.setMainCamera(camera);
                }

                // The preview size is set first; applyCameraParameters then reads the parameters
                // back, so the chosen size is kept.
                configurePreviewSize();
                applyCameraParameters();

                if (zoomHandler != null) {
                    zoomHandler.initializeZoom();
                }

                int displayRotation = ExposureUtil.getDisplayOrientation(getContext(), cameraId);

                try {
                    // The texture is attached before startPreview; if that throws IOException the
                    // trace is printed and the preview is started anyway.
                    camera.setPreviewTexture(surfaceTexture);
                    camera.setPreviewCallback(this);
                } catch (IOException ex) {
                    ex.printStackTrace();
                }

                camera.startPreview();
                // On the front camera this only marks focus as done.
                focusCenter();

                cameraOpened = true;
                // Clearing switching here, and in the catch block, lets switchCamera accept the
                // next request.
                switching = false;

                // A record request made before the camera was ready starts now. On failure the
                // request is dropped and error -4 is reported.
                if (recordPending) {
                    try {
                        recorder.prepare(pendingOutFile, pendingAudioPath, pendingSpeed);
                        recorder.setRotation(getDisplayRotation());
                        startAudioRecording();
                    } catch (Exception e) {
                        recordPending = false;
                        RecorderManager.getInstance().notifyError(
                                -4, "Recorder start failed," + e.getMessage());
                        ErrorLogger.log(e);
                    }
                }
                previewUtil.updateOrientation(displayRotation, cameraMedia);

                String displayName = String.format(Locale.getDefault(), "Use camera %d ,facing front:%s",
                        cameraId, isFrontCamera());

                // Only the first open after surface init reports initialization, with code 1 when
                // the editor check passes or CAMERA_AUTH_FAILED otherwise; camera switches skip
                // this block.
                if (authPending) {
                    if (RecorderManager.checkEditorEnabled()) {
                        RecorderManager.getInstance().notifyInitialized(1,
                                displayName, surfaceTexture);
                    } else {
                        RecorderManager.getInstance().notifyInitialized(CAMERA_AUTH_FAILED,
                                "Auth failed", null);
                    }
                    authPending = false;
                }
                // The extended texture callback learns the preview size on every open, including
                // after a switch.
                if (RecorderManager.getInstance().getTextureCallback() instanceof IRecorderTextureCallBackEx) {
                    IRecorderTextureCallBackEx callBack =
                            (IRecorderTextureCallBackEx) RecorderManager.getInstance().getTextureCallback();
                    callBack.onGetCameraPreviewSize(config().getPreviewWidth(),
                            config().getPreviewHeight());
                }
                RecorderManager.getInstance().notifyCamera(1,
                        displayName);
            }
        } catch (Exception ex) {
            // A camera that was opened but failed during setup is released, so the next open or
            // switch can use the device.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            RecorderManager.getInstance().notifyCamera(CAMERA_OPEN_FAILED, ex.getMessage());
            EditorLog.error(TAG, "Camera open failed," + ex.getMessage());
            ex.printStackTrace();
            switching = false;
        }
    }

    /**
     * Turns on audio for the recorder, then starts it. A new AudioRecorder is made only when the
     * config has an audio config and none exists, and it starts before the recorder so audio
     * frames are ready. An AudioRecorder that already exists is reused if it is running.
     */
    private void startAudioRecording() {
        if (recorder == null) {
            return;
        }
        recorder.setAudioDisabled(false);
        recorder.setAudioEnabled(true);
        if (RecorderManager.getInstance().getConfig().getAudioConfig() != null && audioRecorder == null) {
            try {
                audioRecorder = new AudioRecorder(
                        RecorderManager.getInstance().getConfig().getAudioConfig(), this);
                audioRecorder.start();
                recorder.start();
            } catch (Exception e) {
                // Rolls back the half-started state: audio off, recorder stopped, no AudioRecorder
                // left, then error -3.
                recorder.setAudioEnabled(false);
                recorder.stop(false);
                audioRecorder = null;
                RecorderManager.getInstance().notifyError(
                        -3, "Audio recorder start failed," + e.getMessage());

                ErrorLogger.log(e);
            }
        } else if (audioRecorder != null && audioRecorder.isRunning()) {
            try {
                recorder.start();
            } catch (RecorderException ex) {
                RecorderManager.getInstance().notifyError(
                        -4, "Audio recorder start failed," + ex.getMessage());
            }
        }

        // Cleared on every path, so a later openCamera does not replay the same deferred request.
        recordPending = false;
    }

    private void configurePreviewSize() {
        // The display orientation is passed to the auto-clip fitter, so clipping is computed in
        // display orientation.
        int ec = ExposureUtil.getDisplayOrientation(getContext(), cameraId);
        try {

            Camera.Parameters parameters = camera.getParameters();
            // Low-preview mode takes the helper's low size, or falls back to a fixed 640x480 when
            // it finds none.
            if (config().isEnableLowPreview()) {
                RecorderManager.IntPair tp = ExposureUtil.findLowPreviewSize(
                        camera, parameters.getSupportedPreviewSizes());
                if (tp != null) {
                    parameters.setPreviewSize(tp.width, tp.height);
                    config().getVideoConfiguration().setSize(tp.width, tp.height);
                } else {
                    parameters.setPreviewSize(640, 480);
                    config().getVideoConfiguration().setSize(640, 480);
                }
            } else {
                // The target starts at the configured video size. The fit helpers receive this
                // Size and its width and height are read back afterwards, so any change they make
                // becomes the preview size.
                Camera.Size trgV = camera.new Size(
                        config().getVideoConfiguration().getWidth(),
                        config().getVideoConfiguration().getHeight());
                if (config().isEnableCameraAutoClip() && !config().isEnableRecordingHint()) {

                    ExposureUtil.fitClipPreviewSize(config().getClipRatio(), ec,
                            trgV, parameters.getSupportedPreviewSizes());
                } else {
                    ExposureUtil.fitPreviewSize(trgV, parameters.getSupportedPreviewSizes());
                }
                // The chosen size is written back to the video configuration, so its width and
                // height always match the camera's preview; onPreviewFrame and the record path
                // rely on that.
                config().getVideoConfiguration().setSize(trgV.width, trgV.height);
                parameters.setPreviewSize(trgV.width, trgV.height);
            }
            camera.setParameters(parameters);


        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e(TAG, "preparePreview->" + e.getMessage());

            // If the parameters are rejected, the same choice is retried from a 640x480 target
            // instead of the configured size.
            Camera.Size trgV = camera.new Size(640, 480);
            Camera.Parameters parameters = camera.getParameters();
            if (config().isEnableLowPreview()) {
                RecorderManager.IntPair tp = ExposureUtil.findLowPreviewSize(camera,
                        parameters.getSupportedPreviewSizes());
                if (tp != null) {
                    parameters.setPreviewSize(tp.width, tp.height);
                    config().getVideoConfiguration().setSize(tp.width, tp.height);
                } else {
                    ExposureUtil.fitPreviewSize(trgV, parameters.getSupportedPreviewSizes());
                    parameters.setPreviewSize(trgV.width, trgV.height);
                    config().getVideoConfiguration().setSize(trgV.width, trgV.height);
                }
            } else {
                ExposureUtil.fitPreviewSize(trgV, parameters.getSupportedPreviewSizes());
                parameters.setPreviewSize(trgV.width, trgV.height);
                config().getVideoConfiguration().setSize(trgV.width, trgV.height);
            }

            camera.setParameters(parameters);
        }
        // Facing is read from the camera info, so isFrontCamera matches the device actually
        // opened.
        updateVideoFacing(cameraId);
    }

    /**
     * Does nothing until the surface is ready. Mode 3 starts the self-repeating REQ_RENDER loop
     * without a camera; other modes queue a single ON_DRAW_FRAME, which opens the camera, and drop
     * any earlier one first.
     */
    private void requestRender() {
        if (surfaceReady) {
            if (RecorderManager.getInstance().getMode() == 3) {
                handler.sendEmptyMessage(REQ_RENDER);
            } else {
                handler.removeMessages(ON_DRAW_FRAME);
                handler.obtainMessage(ON_DRAW_FRAME).sendToTarget();
            }
        }
    }

    /**
     * An active recording is stopped before the camera goes away. All queued messages and
     * Runnables are dropped, including focus timeouts and the orientation update, before the
     * release is queued.
     */
    private synchronized void closeCamera() {
        if (isRecording()) {
            stopRecord();
        }
        this.handler.removeCallbacksAndMessages(null);
        scheduleCameraClose();
    }

    /**
     * Runs only if a camera is open. The texture and both preview callbacks are detached before
     * stopPreview, so no onPreviewFrame arrives after release; an IOException from detaching is
     * ignored.
     */
    private synchronized void stopCameraPreview() {
        if (cameraOpened && camera != null) {
            try {
                camera.setPreviewTexture(null);
            } catch (IOException e) {
            }
            camera.setPreviewCallback(null);
            camera.setPreviewCallbackWithBuffer(null);
            camera.stopPreview();
            cameraOpened = false;
            camera.release();
            camera = null;
        }
    }

    @SuppressLint("NewApi")
    private boolean applyCameraParameters() {
        if (camera == null) {
            EditorLog.warn(TAG, "The Camera is closed the time!");
            return false;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();

            // The legacy Camera API gives fps ranges in thousandths of a frame per second, so
            // 30000 is 30 fps.
            final int fpsMax = 30000;

            ExposureUtil.setFpsRange(parameters, fpsMax);
            List<String> supportedFocusModes = parameters.getSupportedFocusModes();
            // Continuous video focus is preferred; auto focus is the fallback, and otherwise the
            // device default stays.
            if (ExposureUtil.isSupported(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO, supportedFocusModes)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
            } else if (ExposureUtil.isSupported(Camera.Parameters.FOCUS_MODE_AUTO, supportedFocusModes)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_AUTO);
            }

            parameters.setRecordingHint(RecorderManager.getInstance().getConfig().isEnableRecordingHint());
            parameters.setWhiteBalance(Camera.Parameters.WHITE_BALANCE_AUTO);
            if (isFrontCamera()) {
                // The vendor key is read and spot metering is set only when its value lists it; if
                // the key is absent, get returns null and nothing changes.
                String whiteBalance = parameters.get("auto-exposure-values");
                if (whiteBalance != null && whiteBalance.contains("spot-metering")) {
                    parameters.set("auto-exposure", "spot-metering");
                }
            }
            if (parameters.isZoomSupported() && zoomHandler != null) {
                parameters.setZoom(zoomHandler.getZoomValue());
            }
            // The torch is set from the stored flag without a support check. If the device rejects
            // it, the catch block makes the whole call return false.
            parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH
                    : Camera.Parameters.FLASH_MODE_OFF);
            if (config().isToggleVideoStabilization()) {
                parameters.setVideoStabilization(true);
            }
            ExposureUtil.setExposureCompensation(camera, config().getExposureCompensation());
            camera.setParameters(parameters);
        } catch (Exception e) {
            ErrorLogger.log("setCameraParameters->" + e.getMessage() + "..");
            return false;
        }
        return true;
    }

    /**
     * These readiness checks all return false until the surface has been initialized.
     */
    public boolean isMediaReady() {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getMediaObjectManager().isReady();
        }
        return false;
    }

    public boolean isBackPreviewReady() {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getFilterEffectManager().isReady();
        }
        return false;
    }

    public Recorder getRecorder() {
        return recorder;
    }

    /**
     * Created on first use and then reused; openCamera and finishRecording pass the field itself,
     * which may still be null if this has not been called.
     */
    public MediaObject getCameraMedia() {
        if (cameraMedia == null)
            cameraMedia = new CameraMedia(previewUtil.getEditor());
        return cameraMedia;
    }

    public Camera.Parameters getCameraParameters() {
        return camera != null ? camera.getParameters() : null;
    }

    /**
     * Only mode 0 uses a camera switch. The facing of the next index is written on the caller's
     * thread, so isFrontCamera reports the target right away. With two cameras and cameraId 0,
     * (0+1) % 2 = 1, and CAMERA_SWITCH then moves cameraId to 1 on the handler thread.
     */
    public boolean switchCamera() {
        if (handler != null && RecorderManager.getInstance().getMode() == 0) {
            if (switching) {
                EditorLog.warn(TAG, "Camera switching...");
                return false;
            }
            switching = true;
            updateVideoFacing((cameraId + 1) % Camera.getNumberOfCameras());
            handler.obtainMessage(CAMERA_SWITCH).sendToTarget();
            return true;
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {

        // Returning false lets the Handler run its own handleMessage, which this plain Handler
        // leaves empty; only a duplicate init returns true.
        switch (msg.what) {
            case CAMERA_SWITCH:
                // Release and reopen happen in one message, so no other camera message can run
                // between them.
                stopCameraPreview();
                int cc = Camera.getNumberOfCameras();
                cameraId = (cameraId + 1) % cc;
                openCamera();
                break;
            case ON_INITIALIZING:
                int retCode = msg.arg1;
                String desc = null;
                if (msg.obj != null) {
                    desc = msg.obj.toString();
                }
                // Code 1 means onSurfaceCreated found a SurfaceTexture. A second success while
                // already ready is ignored, and any other code (such as -6) is passed on to
                // notifyInitialized.
                if (retCode == 1) {
                    if (surfaceReady) {
                        return true;
                    }
                    surfaceReady = true;
                    authPending = true;
                    if (RecorderManager.getInstance().getMode() == 0) {
                        // In mode 0 index 1 is used when front camera is enabled and more than one
                        // camera exists, otherwise index 0.
                        if (config().isEnableFront() && Camera.getNumberOfCameras() > 1) {
                            cameraId = 1;
                        } else {
                            cameraId = 0;
                        }
                    }

                    requestRender();
                } else {
                    RecorderManager.getInstance().notifyInitialized(
                            msg.arg1, desc, surfaceTexture);
                }
                break;
            case ON_DRAW_FRAME:
                openCamera();
                break;
            case REQ_RENDER:
                synchronized (CameraPreview.this) {
                    // Reset here so that after the single delayed render that follows an add,
                    // later frames render at once.
                    frameDelay = 0;
                    previewUtil.renderFrame();
                    if (RecorderManager.getInstance().getMode() == 3) {
                        // Mode 3 re-queues itself about every 16 ms (1000/60 in integers) while
                        // attached. Before KitKat isAttachedToWindow is not available, so the loop
                        // continues unconditionally.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT || isAttachedToWindow()) {
                            handler.sendEmptyMessageDelayed(REQ_RENDER, 1000 / 60);
                        }
                    }
                }
                break;
            case REFRESH_PREVIEW:
                if (previewUtil != null) {
                    previewUtil.refresh();
                }
                break;
            case RELEASE_CAMERA:
                stopCameraPreview();
                break;
            // arg1 is 1 from setRecordingPreview and 0 from stopRecord, whose empty message has
            // arg1 0.
            case 5:
                if (previewUtil != null) {
                    previewUtil.setRecordingState(msg.arg1 == 1);
                }
                break;
            case 7:
                if (previewUtil != null) {
                    previewUtil.resumeRecord();
                }
                break;
            default:

                break;
        }

        return false;
    }

    public synchronized boolean isShotInProgress() {
        return shotInProgress;
    }

    public void focusCenter() {
        // Uses view coordinates of the center, with native focus requested and no caller callback.
        this.focusAt(true, getWidth() / 2, getHeight() / 2, null);
    }

    void refreshPreview() {
        handler.sendEmptyMessage(REFRESH_PREVIEW);
    }

    public boolean isTorchOn() {
        return torchOn;
    }

    public boolean isFrontCamera() {
        VideoConfig2 vc = config().getVideoConfiguration();
        return vc.isFront();
    }

    public void updateRecorderConfig() {
        if (recorder != null) {
            recorder.setEncoderType(RecorderManager.getInstance().getEncoderType().ordinal());
            recorder.setEncoderOption(RecorderManager.getInstance().getEncoderOption());
        }
    }

    /**
     * Returns 0 while no camera is open, as well as for a sensor mounted at 0 degrees.
     */
    public int getCameraOrientation() {
        if (cameraOpened && cameraInfo != null) {
            return cameraInfo.orientation;
        }
        return 0;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera etCamera) {
        // The camera was opened on the handler thread, so the API delivers these callbacks to that
        // thread's looper. A frame that arrives after release is ignored.
        if (camera == null) {
            return;
        }
        if (RecorderManager.getInstance().getPreviewFrameCallback() != null) {
            // Frame size comes from the video configuration, which configurePreviewSize keeps
            // equal to the preview size. A null buffer is reported as (null, 0, 0).
            VideoConfig2 vc = config().getVideoConfiguration();
            if (data != null) {
                RecorderManager.getInstance().getPreviewFrameCallback().onPreviewFrame(data,
                        vc.getWidth(), vc.getHeight());
            } else {
                RecorderManager.getInstance().getPreviewFrameCallback().onPreviewFrame(null, 0, 0);
            }
        }
        // Each frame queues one render, delayed by frameDelay after an effect is added, unless
        // holdFrames froze the preview.
        synchronized (this) {
            if (!holdFrames) {
                if (frameDelay > 0) {
                    handler.sendEmptyMessageDelayed(REQ_RENDER, frameDelay);
                } else {
                    handler.sendEmptyMessage(REQ_RENDER);
                }
            }
        }
    }

    public Camera getCamera() {
        return camera;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        EditorLog.debug(TAG, "surfaceChanged call");
        super.surfaceChanged(holder, format, width, height);
        EditorLog.debug(TAG, "surfaceChanged called");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        EditorLog.debug(TAG, "surfaceDestroyed call");
        // Camera close and renderer stop happen under the view's monitor, before the base class
        // tears down the surface.
        synchronized (this) {
            closeCamera();
            if (renderer != null) {
                renderer.stop();
            }
            super.surfaceDestroyed(holder);
        }
        EditorLog.debug(TAG, "surfaceDestroyed called");
    }

    public boolean isEffectReady() {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getBlendEffectManager().isReady();
        }
        return false;
    }

    public boolean isRecordingNow() {
        return recorder != null && recorder.isRecording();
    }

    public void setRecordingPreview() {
        // arg1 1 tells the handler thread to switch previewUtil into recording state.
        handler.obtainMessage(5, 1, 0).sendToTarget();
    }

    public int getRecorderState() {
        return recorder != null ? recorder.getState() : -1;
    }

    // True while recording has to wait: surface (and camera) not ready yet, or the recorder still preparing
    public boolean shouldDeferRecord() {
        if (RecorderManager.getInstance().getMode() == 3) {
            return !surfaceReady || (recorder != null && recorder.isPreparing());
        }
        return !(surfaceReady && cameraOpened) || (recorder != null && recorder.isPreparing());
    }

    /**
     * Quarter-turn rotations are swapped with their opposite and half-turns are kept: 90 gives
     * (90+180) % 360 = 270, 270 gives 90, 0 and 180 stay, and 450 first reduces to 90 and becomes
     * 270.
     */
    public int getDisplayRotation() {
        int rt = rotation % 360;
        if (rt % 180 != 0) {
            rt = (rt + 180) % 360;
        }
        return rt;
    }

    public boolean isRecorderWorking() {
        return recorder != null && recorder.isWorking();
    }

    public int getLastError() {
        return recorder != null ? recorder.getLastError() : -1;
    }

    /**
     * Speed is reset and the handler thread clears recording state. In simulated mode only the end
     * event is sent. Otherwise microphone capture stops before recorder.stop(true), so no audio is
     * pushed after the stop.
     */
    public boolean stopRecord() {
        EditorLog.debug(TAG, "stopRecord call");
        previewUtil.setSpeed(1.0);
        handler.sendEmptyMessage(5);
        if (config().isEnableSimulateRecord()) {
            previewUtil.setSimulateRecording(false);
            RecorderManager.getInstance().notifyRecordEnd(1,
                    null);
            return true;
        }
        if (audioRecorder != null) {
            audioRecorder.stop();
            audioRecorder = null;
        }
        return recorder.stop(true);
    }

    public void resumeRecord() {
        handler.sendEmptyMessage(7);
    }

    /**
     * closeCamera queues RELEASE_CAMERA. quitSafely lets messages already due, including it, run
     * before the loop ends, and join waits for them. On older APIs quit drops pending messages, so
     * the later stopCameraPreview covers a camera still left open.
     */
    public void release() {
        closeCamera();
        if (recorder != null) {
            recorder.release();
        }

        if (handlerThread != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                handlerThread.quitSafely();
            } else {
                handlerThread.quit();
            }

            try {
                handlerThread.join();
            } catch (InterruptedException e) {
            }
            handlerThread = null;
        }

        if (renderer != null) {
            renderer.release();
            renderer = null;
        }
        stopCameraPreview();
        if (previewUtil != null) {
            previewUtil.getBlendEffectManager().isReady();
            previewUtil.release();
        }
    }

    @Override
    public void onAudioError() {
        // Audio is turned off and the recorder stopped on the thread that reports the audio error,
        // and the manager gets error -3.
        recorder.setAudioDisabled(true);
        recorder.setAudioEnabled(false);
        recorder.stop(false);
        audioRecorder = null;
        RecorderManager.getInstance().notifyError(
                -3, "Audio recorder start failed,");
    }

    /**
     * Drops queued renders and, if hold is true, freezes the preview until one of the add methods
     * clears holdFrames. It deactivates the preview media and resets the camera media, then
     * recomputes orientation on the handler thread. It returns the result of clearing AE
     * fragments, or false before the surface is ready.
     */
    public synchronized boolean finishRecording(boolean hold) {
        if (previewUtil != null && surfaceReady) {
            handler.removeMessages(REQ_RENDER);
            holdFrames = hold;
            PreviewMedia media = previewUtil.getEditor().getMedia();
            if (media != null) {
                media.setActive(false);

                if (cameraMedia != null) {
                    cameraMedia.reset();
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        int originalOrientation = ExposureUtil.getDisplayOrientation(getContext(), cameraId);
                        previewUtil.updateOrientation(originalOrientation, cameraMedia);
                    }
                });
            }
            return previewUtil.getAEFragmentManager().clear();
        }
        return false;
    }

    public void setPreviewMirrored(boolean mirrored) {
        previewUtil.getEditor().setMirrored(mirrored);
    }

    @Override
    protected void onInitRenderer(boolean retry, int macros, int glVer) {
        // Fails fast when the core library has not been set up, before any GL context is created.
        if (!CoreInit.isInitialized()) {
            throw new IllegalStateException("RecorderCore not initialized!");
        }
        setRenderMode(3);
        // The context is prepared before SurfaceRenderer is built on this view.
        prepareContext(retry, macros, glVer);
        renderer = new SurfaceRenderer(this);
        renderer.setRenderTarget(2);

        renderer.setClipRatio(config().getClipRatio());

        updateRendererSize();

        renderer.setRenderListener(new SurfaceRenderer.RenderListener() {

            @Override
            public void onInitializing(SurfaceRenderer renderer, int width, int height) {
                // A new surface resets readiness, so ON_INITIALIZING runs its full setup again and
                // authPending is set anew there.
                surfaceReady = false;
                authPending = false;
                previewUtil.setSurfaceSize(width, height);
                LogUtil.i(TAG, String.format("onInitializing size:(%d,%d)", width, height));
            }


            @Override
            public void onSurfaceDestroyed(SurfaceRenderer renderer) {
                EditorLog.debug(TAG, "onDestroyed call");
                // The frame listener is detached first, so no frame callback reaches a texture
                // whose surface is gone.
                surfaceTexture.setOnFrameAvailableListener(null);
                if (!config().isEnableSimulateRecord() && recorder != null) {
                    recorder.uninitializeTransmit();
                }
                EditorLog.debug(TAG, "onDestroyed called");
            }

            @Override
            public int getCaptureFlag(SurfaceRenderer renderer) {
                // Returns 1, asking the renderer to capture, only when a shot is pending and
                // either it does not wait for focus or focus is done; otherwise 0.
                synchronized (shotLock) {
                    if (shotRequest != null) {
                        if (!shotRequest.waitFocus || shotRequest.focusDone) {
                            return 1;
                        }
                    }
                    return 0;
                }
            }


            @Override
            public void onSurfaceCreated(SurfaceRenderer renderer) {
                surfaceTexture = previewUtil.getSurfaceTexture();
                // A missing SurfaceTexture becomes code -6, which ON_INITIALIZING forwards as an
                // init failure.
                int code = 1;
                if (surfaceTexture == null) {
                    code = -6;
                }
                if (code == 1 && !config().isEnableSimulateRecord() && recorder != null) {
                    recorder.attachRenderer(renderer);
                    // The recorder shares the renderer's current EGL context; EGL14 needs API
                    // level 17.
                    if (Build.VERSION.SDK_INT >= 17) {
                        recorder.setSharedContext(EGL14.eglGetCurrentContext());
                    }
                }
                // Readiness is settled on the handler thread, so it is ordered with camera
                // messages.
                handler.obtainMessage(ON_INITIALIZING, code, 0).sendToTarget();
            }

            @Override
            public void onDrawFrameEnd(SurfaceRenderer rnData, long timestamp) {
                if (RecorderManager.getInstance().getTextureCallback() instanceof IRecorderTextureCallBackEx) {
                    IRecorderTextureCallBackEx callBack =
                            ((IRecorderTextureCallBackEx) RecorderManager.getInstance().getTextureCallback());
                    callBack.onDrawFrameEnd();
                }
            }
        });

        renderer.setEventCallback(new SurfaceRenderer.EventCallback() {
            @Override
            public void onEvent(SurfaceRenderer rnData, int errCode, int arg1, Object obj) {

                RecorderManager.getInstance().notifyEvent(errCode, arg1, obj);
            }
        });

        renderer.setNativeMessageHandler(new SurfaceRenderer.NativeMessageHandler() {
            @Override
            public long onMessage(SurfaceRenderer rnData, int msg, int arg1, Object data) {

                if (RecorderManager.getInstance().getTextureCallback() != null) {
                    // Native renderer messages are answered by the texture callback when one is
                    // set, otherwise with 0.
                    return RecorderManager.getInstance().getTextureCallback().onDrawFrame(msg, null, arg1);
                }
                return 0;
            }
        });
        renderer.setBitmapCallback(new SurfaceRenderer.BitmapCallback() {
            @Override
            public void onBitmap(SurfaceRenderer renderer, Bitmap bitmap) {
                // The check repeats getCaptureFlag's condition under the same lock, so a bitmap is
                // processed only for a request that is still pending and ready.
                synchronized (shotLock) {
                    if (shotRequest != null) {
                        if (!shotRequest.waitFocus || shotRequest.focusDone) {
                            processShot(bitmap);
                        }
                    }
                }
            }
        });

        setSurfaceRenderer(renderer);
    }


    public void setAudioRecording(boolean audioRecording) {
        if (recorder != null) {
            recorder.setAudioRecording(audioRecording);
        }
    }

    public boolean applyBlendEffect(BlendEffectObject blend) {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getBlendEffectManager().applyBlendEffect(blend);
        }
        return false;
    }

    /**
     * Updates the configured facing for the given index without opening the camera; switchCamera
     * and configurePreviewSize both use it.
     */
    private void updateVideoFacing(int cameraId) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        config().getVideoConfiguration().setFront(
                info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    public void setEffectEnabled(boolean enable) {
        PreviewMedia.Editor editor = previewUtil.getEditor();
        if (editor != null) {
            editor.setEnabled(enable);
        }
    }

    public boolean setTorch(boolean flashMode) {
        // The flag is stored even with no camera open, so applyCameraParameters applies it on the
        // next open. It returns true whenever a camera exists and no exception occurs, even if the
        // torch is not supported and nothing was changed.
        this.torchOn = flashMode;
        if (camera != null) {
            try {
                Camera.Parameters parameters = camera.getParameters();
                if (ExposureUtil.isSupported(Camera.Parameters.FLASH_MODE_TORCH,
                        parameters.getSupportedFlashModes())) {
                    parameters.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
                    camera.setParameters(parameters);
                }
                return true;
            } catch (Exception e) {
                EditorLog.error(TAG, "setFlashMode->" + e.getMessage() + "..");
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * Throws -4 if already recording. Simulated mode only sends the begin event. If the surface,
     * camera or recorder is not ready, the arguments are stored for openCamera. Otherwise the
     * recorder is prepared, rotated and started right away.
     */
    public void startRecord(final String outFile, final String backAudioPath, final double speed) throws RecorderException {
        if (isRecording()) {
            throw new RecorderException(-4,
                    "Recording...");
        }
        EditorLog.debug(TAG, "startRecord(" + speed + "): " + outFile);
        previewUtil.setSpeed(speed);
        if (config().isEnableSimulateRecord()) {
            RecorderManager.getInstance().notifyRecordBegin(1,
                    null);
            previewUtil.setSimulateRecording(true);
        } else if (shouldDeferRecord()) {
            pendingOutFile = outFile;
            pendingAudioPath = backAudioPath;
            pendingSpeed = speed;
            recordPending = true;
        } else {
            recorder.prepare(outFile, backAudioPath, speed);
            recorder.setRotation(getDisplayRotation());
            startAudioRecording();
        }
    }


    @Override
    public void onAudioStateChanged(boolean buttonDown) {
        recorder.setAudioState(buttonDown);
    }

    @Override
    public void onAudioFrame(short[] bytes, int timestampSlice) {
        // A return value of 0 or below goes to TransmitErrorHandler; the frame is not retried.
        int ret = recorder.audioEncodeAndTransmit(bytes, timestampSlice);
        if (ret <= 0) {
            TransmitErrorHandler.handle(ret);
        }
    }

    /**
     * Accepted only while a recorder exists and has not started. In simulated mode, or during
     * recording, the new degree is ignored.
     */
    public void setRotation(int degree) {
        if (recorder != null && !recorder.isStarted()) {
            if (rotation == degree) {
                return;
            }
            rotation = degree;
        }
    }

    @Override
    public boolean isRecording() {
        if (previewUtil != null) {
            return previewUtil.isRecording();
        }
        return false;
    }

    public void setZoomHandler(ICameraZoomHandler handler) {
        this.zoomHandler = handler;
    }


    public void setSkinBeauty(VisualFilterConfig.SkinBeauty beauty) {
        final PreviewMedia.Editor editableEditor = previewUtil.getEditor();
        if (editableEditor != null) {
            if (beauty != null) {
                editableEditor.setSkinBeauty(beauty);
            }
        }
    }

    public void setBeautyLevel(float beauty) {
        if (previewUtil != null) {
            previewUtil.getEditor().setBeautyLevel(beauty);
        }
    }

    public void onRecordUpdate(int trackIdx, int ptsMs, double duration) {
    }

    public void setFilter(String path) {
        if (previewUtil != null) {
            previewUtil.getEditor().setFilter(getContext(), path);
        }
    }


    /**
     * Each add method clears holdFrames, drops queued renders and sets frameDelay, so the next
     * preview frame renders after 100 ms; that REQ_RENDER then resets the delay to 0.
     */
    public synchronized RecorderAEFragmentCtrl addAEFragment(final AEFragmentInfo aeInfo,
                                                             final RecorderAEFragmentCtrl.Parameters pR) {
        if (previewUtil != null && surfaceReady) {
            holdFrames = false;
            handler.removeMessages(REQ_RENDER);
            frameDelay = FRAME_DELAY;
            return previewUtil.getAEFragmentManager().addAEFragment(getContext(), aeInfo, pR);
        }
        return null;
    }

    public synchronized boolean prepareAEFragment(final AEFragmentInfo aeInfo) {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getAEFragmentManager().prepareAEFragment(aeInfo);
        }
        return false;
    }

    public RecorderBlendEffectCtrl addBlendEffect(BlendEffectObject blend) {
        if (previewUtil != null && surfaceReady) {
            holdFrames = false;
            handler.removeMessages(REQ_RENDER);
            frameDelay = FRAME_DELAY;
            return previewUtil.getBlendEffectManager()
                    .addBlendEffect(blend);
        }
        return null;
    }

    public RecorderMediaObjectCtrl addMediaObject(MediaObject mediaObject, boolean add) {
        if (previewUtil != null && surfaceReady) {
            holdFrames = false;
            handler.removeMessages(REQ_RENDER);
            frameDelay = FRAME_DELAY;
            return previewUtil.getMediaObjectManager().addMediaObject(mediaObject, add);
        }
        return null;
    }

    public boolean updateMediaObject(MediaObject mediaObject) {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getMediaObjectManager().updateMediaObject(mediaObject);
        }
        return false;
    }

    public RecorderFilterEffectCtrl addEffect(EffectInfo eInfo, int draw) {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getFilterEffectManager().addEffect(eInfo, draw);
        }
        return null;
    }

    public boolean updateEffect(EffectInfo eInfo) {
        if (previewUtil != null && surfaceReady) {
            return previewUtil.getFilterEffectManager().updateEffect(eInfo);
        }
        return false;
    }

    /**
     * Marks a waiting shot as focused at once when the camera is front-facing or closed. In auto
     * mode with native focus, a full autofocus runs; otherwise FocusHelper maps the point from
     * view size to preview size. Both paths also post a 2000 ms timeout that marks focus done.
     */
    public void focusAt(boolean nativeFocus, int x, int y, final AutoFocusCallback callback) {
        if (isFrontCamera()) {
            onFocusDone();
            return;
        }
        if (camera == null) {
            onFocusDone();
            return;
        }
        // The mode is read from the camera, so with continuous video focus even focusCenter takes
        // the FocusHelper path.
        if (nativeFocus && Camera.Parameters.FOCUS_MODE_AUTO.equals(camera.getParameters().getFocusMode())) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {

                    @Override
                    public void onAutoFocus(boolean success, Camera notUsed) {
                        if (callback != null) {
                            callback.onAutoFocus(success);
                        }
                        onFocusDone();
                    }
                });
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onFocusDone();
                }
            }, WAIT_FOCUS_TIME);
            return;
        }
        int pw = config().getPreviewWidth();
        int ph = config().getPreviewHeight();
        FocusHelper.focus(camera, x, y, getWidth(), getHeight(), pw, ph, new AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success) {
                if (callback != null) {
                    callback.onAutoFocus(success);
                }
                onFocusDone();
            }
        });

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onFocusDone();
            }
        }, WAIT_FOCUS_TIME);
    }

    /**
     * Returns false while another shot is in flight. waitFocus is set before focusCenter, so on a
     * front camera the synchronous onFocusDone, which takes shotLock again on this thread, already
     * marks the request focused. The file path, size and quality are used by saveShot.
     */
    public boolean startShot(boolean waitFocus, String filePath, int width, int height, int qc) {
        synchronized (shotLock) {
            if (shotInProgress) {
                return false;
            }
            shotRequest = new ShotRequest();
            if (waitFocus) {
                shotRequest.waitFocus = true;
                this.focusCenter();
            } else {
                shotRequest.waitFocus = false;
            }
            shotRequest.filePath = filePath;
            shotRequest.width = width;
            shotRequest.height = height;
            shotRequest.quality = qc;
            shotInProgress = true;
        }
        return true;
    }


    /**
     * Same as startShot, but the result goes to the callback instead of a file; a call made while
     * a shot is in flight is dropped without notice.
     */
    public void takeShot(boolean waitFocus, final ShotPictureCallBack callback) {
        synchronized (shotLock) {
            if (shotInProgress) {
                return;
            }
            shotRequest = new ShotRequest();
            if (waitFocus) {
                shotRequest.waitFocus = true;
                this.focusCenter();
            } else {
                shotRequest.waitFocus = false;
            }
            shotRequest.callback = callback;
            shotInProgress = true;
        }
    }

    /**
     * Called from onBitmap under shotLock. The request is copied before shotRequest is cleared, so
     * getCaptureFlag returns 0 and no further bitmap is taken. shotInProgress stays true until the
     * pool thread finishes saveShot.
     */
    void processShot(final Bitmap shot) {
        final ShotRequest request = shotRequest;
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {
                saveShot(request, shot);
            }
        });
        shotRequest = null;
    }

    @SuppressLint("WrongThread")
    private void saveShot(ShotRequest request, Bitmap shot) {
        Bitmap mirrored = shot;
        Bitmap mid = null;
        try {
            // Rotating by 180 degrees and mirroring horizontally flips the frame vertically
            Matrix martix = new Matrix();
            martix.postRotate(180f, shot.getWidth() / 2f, shot.getHeight() / 2f);
            // After the mirror scale the content lies at negative x; the translate moves it back
            // to start at 0.
            martix.postScale(-1, 1);
            martix.postTranslate(shot.getWidth(), 0);

            mirrored = Bitmap.createBitmap(shot, 0, 0, shot.getWidth(), shot.getHeight(), martix, true);
            // The renderer's bitmap is recycled once copied, so this method owns both the original
            // and the copy.
            shot.recycle();

            // With a callback, the mirrored bitmap is handed over and not recycled here; the
            // callback owns it.
            if (request.callback != null) {
                request.callback.onShotPicture(mirrored);
            } else {
                // The output is exactly request width by height, so a width or height of 0 makes
                // createBitmap throw, which is reported as -7.
                mid = Bitmap.createBitmap(request.width, request.height, mirrored.getConfig());
                Canvas canvas = new Canvas(mid);
                Paint paint = new Paint();
                paint.setAntiAlias(true);
                paint.setFilterBitmap(true);
                Rect originRect = new Rect();

                float targetratio = (float) mid.getWidth() / mid.getHeight();
                // Picks the part of the source with the target's aspect ratio, which is then
                // scaled into the whole output.
                MiscUtils.fixClipRect(targetratio, mirrored.getWidth(), mirrored.getHeight(), originRect);
                canvas.drawBitmap(mirrored, originRect,
                        new Rect(0, 0, mid.getWidth(), mid.getHeight()), paint);


                FileOutputStream fos = new FileOutputStream(request.filePath);
                mid.compress(Bitmap.CompressFormat.JPEG, request.quality, fos);
                fos.close();
                RecorderManager.getInstance().notifyShot(1, request.filePath);
            }
        } catch (final Exception | OutOfMemoryError ex) {
            if (request.callback != null) {
                request.callback.onShotFailed(-7, ex.getMessage());
            } else {
                RecorderManager.getInstance().notifyShot(-7, ex.getMessage());
            }
        } finally {
            if (mid != null) {
                try {
                    mid.recycle();
                } catch (Exception ignoreEx) {
                }
            }
            if (request.callback == null && mirrored != null) {
                try {
                    mirrored.recycle();
                } catch (Exception ignoreEx) {
                }
            }
            // Clearing both fields last, on every path, lets the next startShot or takeShot go
            // ahead.
            shotRequest = null;
            shotInProgress = false;
        }
    }

    /**
     * One pending still capture; either callback is set (takeShot) or filePath, width, height and
     * quality are (startShot). focusDone matters only when waitFocus is true.
     */
    private static class ShotRequest {
        ShotPictureCallBack callback;
        String filePath;
        int width;
        int height;
        int quality;
        boolean waitFocus;
        boolean focusDone;
    }

}
