/*
 * Drives the canvas-adjustment screen on top of ExportPresenter: it sizes, centers and de-rotates
 * the selected video layer inside the composition, applies color, image or blur backgrounds,
 * mirrors playback to the view and starts export. Layout values flow from the player and layer
 * into CanvasVideoHelper, whose computed rectangles reach the view through updateRects.
 * Backgrounds go through a BackgroundRenderer created in onLayerSelected. A background chosen
 * before a renderer exists is held in pendingBackground and applied after the next crop.
 * cropToRatio and the task posted by animateScale dereference backgroundRenderer, so a layer must
 * have been selected first.
 */
package app.canvas;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.RectF;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.solnero.lansongfunc.ls.data.CanvasBackground;
import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLayerPosition;
import com.lansosdk.box.LSORect;
import com.lansosdk.box.LSOSize;
import com.lansosdk.videoeditor.R;

import app.base.CanvasVideoHelper;
import app.base.ExportException;
import app.base.ExportPresenter;
import app.util.AssetCopier;
import app.util.EditorConfig;
import app.util.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for Canvas adjustment functionality.
 * <p>
 * Handles layout adjustments (scale, rotation, background) and video export
 * for canvas adjustment feature.
 */
public class CanvasPresenter extends ExportPresenter {
    /**
     * Turns composition size and the layer's on-screen rectangle into canvas, fit and display
     * rectangles; computeLayout must run before its getters are read.
     */
    private CanvasVideoHelper rectCalculator = new CanvasVideoHelper();
    /**
     * Recreated for every selected layer, each with its own background thread; null until
     * onLayerSelected runs.
     */
    private BackgroundRenderer backgroundRenderer;
    /**
     * Background requested while no renderer existed; cleared once a renderer applies it, so later
     * reapply calls use the renderer's stored one.
     */
    private CanvasBackground pendingBackground;
    private final CanvasView view;

    public CanvasPresenter(CanvasView view, MediaItem mediaItem) {
        super(view, mediaItem);
        this.view = view;
    }

    /**
     * Set background style.
     */
    public void setBackground(CanvasBackground background) {
        // With a renderer the background is applied at once and any older pending request is
        // dropped; otherwise it waits for cropToRatio or the end of animateScale.
        if (backgroundRenderer != null) {
            backgroundRenderer.apply(background);
            pendingBackground = null;
        } else {
            pendingBackground = background;
        }
    }

    /**
     * Reset to fit view.
     */
    public void fitToView(boolean isRotated) {
        // Rotation is cleared only when it is not a whole turn, e.g. 90 is reset while 360 is left
        // as is.
        if (layer.getRotation() % 360 != 0f) {
            layer.setRotation(0);
        }
        layer.setPosition(LSOLayerPosition.CENTER);

        float compWidth = player.getCompWidth();
        float compHeight = player.getCompHeight();
        // Read after centering and de-rotation so the layout is computed from the unrotated layer
        // rectangle.
        final LSORect vRect = layer.getCurrentRectInView();
        float videoWidth = vRect.width;
        float videoHeight = vRect.height;
        rectCalculator.computeLayout(compWidth, compHeight, videoWidth, videoHeight);

        RectF cRect = rectCalculator.getCanvasRect();
        RectF toFit;
        // A rotated layout fits the layer to the composition height and disables the scale
        // controls; otherwise it fits the width and leaves scaling enabled.
        if (isRotated) {
            toFit = rectCalculator.getCompRectFitHeight();
        } else {
            toFit = rectCalculator.getCompRectFitWidth();
        }
        layer.setScaledValue(toFit.width(), toFit.height());
        view.setScaleEnabled(!isRotated);
        // The layer rectangle is read again after setScaledValue so the view shows the new scale,
        // while the canvas rectangle comes from the layout computed before it.
        view.updateRects(cRect, rectCalculator.toRectF(layer.getCurrentRectInView()));
    }

    /**
     * Crop to specified aspect ratio.
     */
    public void cropToRatio(int ratioType) {
        // The composition is recreated at the target size asynchronously, and the 70 ms delay runs
        // before the layer's new on-screen rectangle is read and the layout recomputed.
        LSOSize size = cropSize(ratioType);
        player.onCreateAsync(size, () -> player.postDelayed(() -> {
            final LSORect vRect = layer.getCurrentRectInView();
            float compWidth = player.getCompWidth();
            float compHeight = player.getCompHeight();
            rectCalculator.computeLayout(compWidth, compHeight, vRect.width, vRect.height);
            // Unlike fitToView, which is told whether it is rotated, the fit direction here comes
            // from the recomputed layout.
            boolean isRotated = rectCalculator.isFitHeight();
            view.setScaleEnabled(!isRotated);
            view.updateRects(rectCalculator.getCanvasRect(), rectCalculator.toRectF(layer.getCurrentRectInView()));

            layer.setPosition(LSOLayerPosition.CENTER);
            layer.setRotation(0);

            // A pending background wins, otherwise the renderer's last one is applied again; the
            // same choice runs once more after the scale animation ends.
            if (pendingBackground != null) {
                backgroundRenderer.apply(pendingBackground);
                pendingBackground = null;
            } else {
                backgroundRenderer.reapply();
            }
            logScale(layer.getScaleWidth(), layer.getScaleHeight(), player.getCompWidth(), player.getCompHeight());
            RectF toFit = rectCalculator.getDisplayRect();
            Log.d("LS_Presenter", "animScale() called with: targetW = [" + toFit.width() + "], targetH = [" + toFit.height() + "]");
            // Animates from the layer's current scaled width to the display rectangle instead of
            // jumping to it.
            animateScale(layer.getScaleWidth(), toFit.width(), toFit.height());
        }, 70L));
    }

    /**
     * Seek by progress in thousandths of the duration.
     */
    public void seekByProgress(int progress) {
        // Progress is in thousandths: with a duration of 10,000,000 us, progress 250 seeks to
        // 2,500,000 us; -1 tells the view to keep its progress bar where it is.
        long time = (long) (player.getDurationUs() * progress / 1000f);
        seekToTime(time);
        view.setProgress(ExportPresenter.formatTime(time), -1f);
    }

    @Override
    public boolean initialize() {
        // Background options are loaded only when the base initialization succeeded.
        if (!super.initialize()) return false;
        loadBackgrounds();
        return true;
    }

    @Override
    public void onDurationChanged(long delta) {
        super.onDurationChanged(delta);
        view.setDuration(ExportPresenter.formatTime(0), ExportPresenter.formatTime(delta));
    }

    @Override
    public void onBridaTixSDKPlayCompleted() {
        super.onBridaTixSDKPlayCompleted();
        // On completion playback is rewound and the view reset to zero.
        seekToTime(0);
        view.setProgress(ExportPresenter.formatTime(0), 0f);
    }

    @Override
    public void onBridaTixSDKPlayProgress(long currPosUs, int index) {
        super.onBridaTixSDKPlayProgress(currPosUs, index);
        // Percentage of the whole duration, e.g. 2,500,000 us of 10,000,000 us gives 25.
        float process = (float) (100.0f * currPosUs / player.getDurationUs());
        view.setProgress(ExportPresenter.formatTime(currPosUs), process);
    }

    @Override
    public void onLayerTouchUp() {
        super.onLayerTouchUp();
        // Bits 0 and 1 of touchFlags each report their own exposure event, so a gesture that set
        // both reports twice.
        if ((touchFlags & 1) == 1)
            EventReporter.reportPageElementExpose("拖动视频画面", "调整画布", CanvasPresenter.class.getName());
        if ((touchFlags & 2) == 2)
            EventReporter.reportPageElementExpose("双指缩放", "调整画布", CanvasPresenter.class.getName());
    }

    @Override
    protected boolean shouldEnableTouch() {
        return true;
    }

    @Override
    protected void onLayerSelected(LSOLayer layer) {
        // The previous renderer's thread is stopped before a new renderer is bound to the newly
        // selected layer.
        if (backgroundRenderer != null) {
            backgroundRenderer.thread.quitSafely();
        }
        backgroundRenderer = new BackgroundRenderer(layer);
        // The calculator gets the player's view size and composition size before any computeLayout
        // call.
        rectCalculator.configure(player.getWidth(), player.getHeight(), player.getCompWidth(), player.getCompHeight());
        // Posted, so the layout is computed later from the presenter's layer field as it is at run
        // time.
        handler.post(new Runnable() {
            @Override
            public void run() {
                float compWidth = player.getCompWidth();
                float compHeight = player.getCompHeight();
                final LSORect vRect = CanvasPresenter.this.layer.getCurrentRectInView();
                float videoWidth = vRect.width;
                float videoHeight = vRect.height;
                rectCalculator.computeLayout(compWidth, compHeight, videoWidth, videoHeight);
                view.updateRects(rectCalculator.getCanvasRect(), rectCalculator.toRectF(vRect));
            }
        });
    }

    @Override
    public void release() {
        super.release();
        // Stops the renderer's HandlerThread after the base release; otherwise its looper keeps
        // running.
        if (backgroundRenderer != null) {
            backgroundRenderer.thread.quitSafely();
        }
    }

    /**
     * Builds the background choices in a fixed order: a localized none label, the custom-style
     * asset URL, a null entry, then 21 numbered style images, 24 entries in all.
     */
    private List<String> buildBackgroundList() {
        List<String> result = new ArrayList<>();
        result.add(StringResources.getContextString(view.getActivity(), R.string.sdk_none));
        result.add("file:///android_asset/bg_style_custom.png");
        result.add(null);
        for (int i = 1; i <= 21; i++) {
            String sticker = "bg_style_" + i + ".png";
            // Each style image is copied out of the app assets and the returned path stored; this
            // file work is what loadBackgrounds runs on the executor.
            result.add(AssetCopier.copyAsset(view.getActivity(), sticker));
        }
        return result;
    }

    /**
     * Maps a crop button id to a fixed composition size, e.g. the 9:16 button gives 720 x 1280;
     * any other id keeps the player's original size.
     */
    private LSOSize cropSize(int ratioType) {
        if (ratioType == R.id.btn_crop_1_1) {
            return new LSOSize(1088f, 1088f);
        } else if (ratioType == R.id.btn_crop_9_16) {
            return new LSOSize(720f, 1280f);
        } else if (ratioType == R.id.btn_crop_16_9) {
            return new LSOSize(1280f, 720f);
        } else if (ratioType == R.id.btn_crop_6_7) {
            return new LSOSize(1080f, 1260f);
        } else if (ratioType == R.id.btn_crop_4_5) {
            return new LSOSize(1024f, 1280f);
        } else if (ratioType == R.id.btn_crop_4_3) {
            return new LSOSize(1280f, 960f);
        } else if (ratioType == R.id.btn_crop_3_4) {
            return new LSOSize(960f, 1280f);
        } else {
            return player.getOriginalSize();
        }
    }

    private void loadBackgrounds() {
        // The list is built on the shared executor and handed to the view through the presenter's
        // handler.
        EditorConfig.getExecutor().execute(() -> {
            List<String> items = buildBackgroundList();
            handler.post(() -> view.showBackgrounds(items));
        });
    }

    @Override
    protected void doExport(LSOExportType type) throws ExportException {
        // Export needs a selected layer; without one an ExportException is thrown before the
        // dialog opens.
        if (layer == null) {
            throw new ExportException();
        }
        exportDialog.show();
        player.startExport();
    }

    @Override
    protected void finish(String file, TaskResult state) {
        super.finish(file, state);
        File des = null;
        // The output file is reported only on success; any other result reports null.
        if (state == TaskResult.SUCCESS) {
            des = new File(file);
        }
        // Without a renderer the same default label that describe returns for a color background
        // is used.
        String action = backgroundRenderer != null ? backgroundRenderer.describe() : "颜色背景导出";
        EventReporter.reportVideoExportResult("调整画布导出", action, des, state);
    }

    @Override
    protected void resetExportState() {
    }

    /**
     * Owns a HandlerThread, its handler and the last background applied to one layer; its owner
     * must stop the thread with quitSafely.
     */
    private static class BackgroundRenderer {
        private final LSOLayer layer;
        private Handler handler;
        private HandlerThread thread = new HandlerThread("test");
        private CanvasBackground label;

        private BackgroundRenderer(LSOLayer layer) {
            this.layer = layer;
            thread.start();
            handler = new Handler(thread.getLooper());
        }

        void apply(CanvasBackground background) {
            // Stored before applying so describe and reapply reflect this request even if applying
            // it fails.
            this.label = background;
            // A non-zero color takes priority, then an image path; only when both are absent is
            // the blur level used.
            if (background.getColor() != 0) {
                layer.setBackGroundColor(label.getColor());
            } else if (label.getPath() != null) {
                try {
                    LSOAsset stream = new LSOAsset(label.getPath());
                    layer.setBackGroundBitmap(stream);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If the image cannot be loaded, a fixed color background is set instead.
                    layer.setBackGroundColor(-16777216);
                }
            } else {
                // The blur level is set on the renderer's own thread, whereas color and image are
                // set on the calling thread.
                handler.post(() -> {
                    layer.setBackGroundBlurLevel(label.getRatio());
                });
            }
        }

        public String describe() {
            // Checks in the same order as apply, with a positive blur ratio needed for the blur
            // label; every other case falls back to the color label.
            if (label == null) {
                return "颜色背景导出";
            } else if (label.getColor() != 0) {
                return "颜色背景导出";
            } else if (label.getPath() != null) {
                return "样式背景导出";
            } else if (label.getRatio() > 0) {
                return "模糊背景导出";
            } else {
                return "颜色背景导出";
            }
        }

        void reapply() {
            // Does nothing until a background has been applied once.
            if (label == null) return;
            apply(label);
        }
    }

    private void animateScale(float current, float targetW, float targetH) {
        // Animates a factor from current/targetW up to 1 over 100 ms and scales both sides by it,
        // e.g. current 540 with a 1080 x 1920 target starts at 540 x 960 and ends at 1080 x 1920.
        ValueAnimator animator = ValueAnimator.ofFloat(current / targetW, 1f).setDuration(100L);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                layer.setScaledValue(targetW * value, targetH * value);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // 20 ms after the animation ends, the pending or last background is applied again
                // at the final scale.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (pendingBackground != null) {
                            backgroundRenderer.apply(pendingBackground);
                            pendingBackground = null;
                        } else {
                            backgroundRenderer.reapply();
                        }
                    }
                }, 20L);
            }
        });
        animator.start();
    }

    /**
     * Debug logging only; it does not affect layout.
     */
    private void logScale(float scaleWidth, float scaleHeight, float comWidth, float comHeight) {
        Log.d("LS_Presenter", "log() called with: ScaleWidth = [" + scaleWidth + "], ScaleHeight = [" + scaleHeight
                + "], comWidth = [" + comWidth + "], comHeight = [" + comHeight + "]");
    }
}
