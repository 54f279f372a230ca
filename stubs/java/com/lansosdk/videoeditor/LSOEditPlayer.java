// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had. A plain view with no
// rendering: it keeps the composition (size, layers cut and concatenated), runs a playback clock
// on the main thread, and its export writes a copy of the first layer's file into the SDK folder.
// Listeners are called on the main thread in the SDK's order: create, add-asset progress and
// completion (once the view is laid out), duration, play/time progress, export progress and
// completion.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.LSOLog;
import com.lansosdk.box.LSORatioType;
import com.lansosdk.box.LSOSize;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.box.OnCreateListener;
import com.lansosdk.box.OnLanSongSDKBeforeRenderFrameListener;
import com.lansosdk.box.OnLanSongSDKDurationChangedListener;
import com.lansosdk.box.OnLanSongSDKErrorListener;
import com.lansosdk.box.OnLanSongSDKExportCompletedListener;
import com.lansosdk.box.OnLanSongSDKExportProgressListener;
import com.lansosdk.box.OnLanSongSDKLayerTouchEventListener;
import com.lansosdk.box.OnLanSongSDKPlayCompletedListener;
import com.lansosdk.box.OnLanSongSDKPlayProgressListener;
import com.lansosdk.box.OnLanSongSDKTimeChangedListener;
import com.lansosdk.box.OnLanSongSDKUserSelectedLayerListener;
import com.lansosdk.box.OnResumeListener;
import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.util.ArrayList;
import java.util.List;

public class LSOEditPlayer extends FrameLayout {
    public static final int ERROR_EXPORT = -1;
    private static final long FRAME_INTERVAL_MS = 40;

    /** The renderer's surface settings. */
    public static class Render {
        private boolean adjustSurface;

        public void setAdjustSurface(boolean adjust) {
            adjustSurface = adjust;
        }

        public boolean isAdjustSurface() {
            return adjustSurface;
        }
    }

    protected List<LSOAsset> createAssetArray;
    protected int firstCompWidth;
    protected int firstCompHeight;
    protected final Render render = new Render();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<LSOLayer> layers = new ArrayList<>();
    private int compWidth;
    private int compHeight;
    private long positionUs;
    private boolean playing;
    private boolean looping;
    private boolean layerTouchEnable;
    private boolean destroyed;
    private long lastTickMs;
    private int exportBitRate;
    private int frameRate = 25;
    private volatile boolean exporting;
    private volatile boolean exportCancelled;
    private LSOLayer touchLayer;
    private float lastTouchX, lastTouchY;

    private OnLanSongSDKExportProgressListener exportProgressListener;
    private OnLanSongSDKExportCompletedListener exportCompletedListener;
    private OnLanSongSDKDurationChangedListener durationChangedListener;
    private OnLanSongSDKTimeChangedListener timeChangedListener;
    private OnLanSongSDKPlayCompletedListener playCompletedListener;
    private OnLanSongSDKBeforeRenderFrameListener beforeRenderFrameListener;
    private OnLanSongSDKErrorListener errorListener;
    private OnLanSongSDKLayerTouchEventListener layerTouchEventListener;
    private OnLanSongSDKPlayProgressListener playProgressListener;
    private OnLanSongSDKUserSelectedLayerListener userSelectedLayerListener;

    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!playing || destroyed) return;
            long now = SystemClock.uptimeMillis();
            positionUs += (now - lastTickMs) * 1000;
            lastTickMs = now;
            long duration = getDurationUs();
            if (positionUs >= duration) {
                if (looping && duration > 0) {
                    positionUs = positionUs % duration;
                } else {
                    positionUs = duration;
                    playing = false;
                    if (playProgressListener != null) playProgressListener.onBridaTixSDKPlayProgress(positionUs, percentOf(positionUs));
                    if (playCompletedListener != null) playCompletedListener.onBridaTixSDKPlayCompleted();
                    return;
                }
            }
            if (beforeRenderFrameListener != null) beforeRenderFrameListener.onBeforeRenderFrame(positionUs);
            if (playProgressListener != null) playProgressListener.onBridaTixSDKPlayProgress(positionUs, percentOf(positionUs));
            mainHandler.postDelayed(this, FRAME_INTERVAL_MS);
        }
    };

    public LSOEditPlayer(Context context) {
        super(context);
    }

    public LSOEditPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LSOEditPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LSOEditPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    //region composition size
    /** Sets the composition size; the listener runs on the main thread afterwards. */
    public void setCompositionSizeAsync(int width, int height, OnCreateListener listener) {
        if (width <= 0 || height <= 0) {
            LSOLog.e("setCompositionSizeAsync: invalid size " + width + "x" + height);
        } else {
            compWidth = width;
            compHeight = height;
        }
        mainHandler.post(() -> {
            if (!destroyed && listener != null) listener.onCreate();
        });
    }

    /** Sizes the composition from the first asset of the list. */
    public void onCreateAsync(List<LSOAsset> array, OnCreateListener listener) {
        if (array == null || array.isEmpty()) {
            listener.onCreate();
            return;
        }
        createAssetArray = array;
        if (firstCompWidth == 0 || firstCompHeight == 0) {
            firstCompWidth = array.get(0).getWidth();
            firstCompHeight = array.get(0).getHeight();
        }
        setCompositionSizeAsync(firstCompWidth, firstCompHeight, listener);
    }

    public void onCreateAsync(LSORatioType ratioType, OnCreateListener listener) {
        LSOSize size = getPreviewSizeByRatio(ratioType);
        setCompositionSizeAsync((int) size.width, (int) size.height, listener);
    }

    /**
     * The composition size for a ratio: the first asset's size for the original ratio (or none),
     * 720x1280 for 9:16; the current size when nothing is known.
     */
    public LSOSize getPreviewSizeByRatio(LSORatioType ratioType) {
        if (ratioType == LSORatioType.RATIO_9_16) {
            return new LSOSize(720, 1280);
        }
        if (firstCompWidth > 0 && firstCompHeight > 0) {
            return new LSOSize(firstCompWidth, firstCompHeight);
        }
        return new LSOSize(compWidth, compHeight);
    }

    public int getCompWidth() {
        return compWidth;
    }

    public int getCompHeight() {
        return compHeight;
    }

    /** View pixels per composition pixel, with the composition fitted into the view. */
    public float getViewScale() {
        if (compWidth <= 0 || compHeight <= 0) return 0;
        return Math.min(getWidth() / (float) compWidth, getHeight() / (float) compHeight);
    }

    public boolean isLayoutValid() {
        return getWidth() > 0 && getHeight() > 0 && compWidth > 0 && compHeight > 0;
    }
    //endregion

    //region layers
    /** Adds the assets given to onCreateAsync one after another. */
    public void prepareConcatAssets(OnAddAssetProgressListener listener) {
        insertLayers(createAssetArray, layers.size(), listener);
    }

    /** Inserts the assets at the layer that plays at timeUs (at the end when timeUs reaches it). */
    public void insertConcatAssetWithTime(List<LSOAsset> assets, long timeUs, OnAddAssetProgressListener listener) {
        int index = 0;
        long start = 0;
        while (index < layers.size() && start + layers.get(index).getDisplayDurationUs() <= timeUs) {
            start += layers.get(index).getDisplayDurationUs();
            index++;
        }
        insertLayers(assets, index, listener);
    }

    private void insertLayers(List<LSOAsset> assets, int index, OnAddAssetProgressListener listener) {
        final List<LSOLayer> added = new ArrayList<>();
        if (assets != null) {
            for (LSOAsset asset : assets) {
                LSOLayer layer = new LSOLayer(this, asset);
                layer.fitToComposition(compWidth, compHeight);
                added.add(layer);
            }
        }
        runWhenLaidOut(() -> {
            if (destroyed) return;
            for (int i = 0; i < added.size(); i++) {
                listener.onAddAssetProgress((i + 1) * 100 / added.size(), i + 1, added.size());
            }
            layers.addAll(Math.min(index, layers.size()), added);
            listener.onAddAssetCompleted(added, !added.isEmpty());
            if (!added.isEmpty()) notifyDurationChanged();
        });
    }

    public void removeLayerAsync(LSOLayer layer) {
        mainHandler.post(() -> {
            if (layers.remove(layer)) {
                if (positionUs > getDurationUs()) positionUs = getDurationUs();
                notifyDurationChanged();
            }
        });
    }

    private void notifyDurationChanged() {
        mainHandler.post(() -> {
            if (!destroyed && durationChangedListener != null) durationChangedListener.onDurationChanged(getDurationUs());
        });
    }

    private void runWhenLaidOut(Runnable action) {
        if (isLaidOut() && getWidth() > 0 && getHeight() > 0) {
            mainHandler.post(action);
        } else {
            addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(android.view.View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                    if (r - l > 0 && b - t > 0) {
                        removeOnLayoutChangeListener(this);
                        mainHandler.post(action);
                    }
                }
            });
        }
    }

    public void setAllLayerTouchEnable(boolean enable) {
        layerTouchEnable = enable;
    }

    /** One finger drags the layer under it; the listeners hear down, move and up. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!layerTouchEnable || layers.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchLayer = layers.get(layerIndexAt(positionUs));
                touchLayer.setSelected(true);
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (userSelectedLayerListener != null) userSelectedLayerListener.onSelected(touchLayer);
                if (layerTouchEventListener != null) layerTouchEventListener.onLayerTouchDown(touchLayer);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchLayer == null) return true;
                float scale = getViewScale();
                if (scale > 0) {
                    touchLayer.moveBy((event.getX() - lastTouchX) / scale, (event.getY() - lastTouchY) / scale);
                }
                lastTouchX = event.getX();
                lastTouchY = event.getY();
                if (layerTouchEventListener != null) layerTouchEventListener.onLayerTouchMove(touchLayer, event.getX(), event.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchLayer = null;
                if (layerTouchEventListener != null) layerTouchEventListener.onLayerTouchUp();
                return true;
            default:
                return true;
        }
    }
    //endregion

    //region playback
    public void startPreview(boolean paused) {
        positionUs = 0;
        if (!paused) start();
    }

    public void onResumeAsync(OnResumeListener listener) {
        mainHandler.post(() -> {
            if (!destroyed && listener != null) listener.onResume();
        });
    }

    public void onDestroy() {
        destroyed = true;
        playing = false;
        exportCancelled = true;
        mainHandler.removeCallbacksAndMessages(null);
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public long getDurationUs() {
        long total = 0;
        for (LSOLayer layer : layers) total += layer.getDisplayDurationUs();
        return total;
    }

    public long getCurrentPositionUs() {
        return positionUs;
    }

    private int percentOf(long timeUs) {
        long duration = getDurationUs();
        return duration > 0 ? (int) (timeUs * 100 / duration) : 0;
    }

    private int layerIndexAt(long timeUs) {
        long start = 0;
        for (int i = 0; i < layers.size(); i++) {
            start += layers.get(i).getDisplayDurationUs();
            if (timeUs < start) return i;
        }
        return Math.max(0, layers.size() - 1);
    }

    public void seekToTimeUs(long timeUs) {
        positionUs = Math.max(0, Math.min(timeUs, getDurationUs()));
        final long pos = positionUs;
        mainHandler.post(() -> {
            if (!destroyed && timeChangedListener != null) timeChangedListener.onBridaTixSDKTimeChanged(pos, percentOf(pos));
        });
    }

    public boolean isPlaying() {
        return playing;
    }

    public void start() {
        if (playing || destroyed || layers.isEmpty()) return;
        if (positionUs >= getDurationUs()) positionUs = 0;
        playing = true;
        lastTickMs = SystemClock.uptimeMillis();
        mainHandler.postDelayed(ticker, FRAME_INTERVAL_MS);
    }

    public void pause() {
        playing = false;
        mainHandler.removeCallbacks(ticker);
    }
    //endregion

    //region export
    public void setExportBitRate(int bitRate) {
        exportBitRate = bitRate;
    }

    public void setFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public boolean isExporting() {
        return exporting;
    }

    public void cancelExport() {
        exportCancelled = true;
    }

    public void startExport() {
        startExport(LSOExportType.TYPE_ORIGINAL);
    }

    /**
     * Nothing is encoded here: the output is a copy of the first layer's file in the SDK folder.
     * Progress follows the bytes copied; a cancelled export reports nothing further.
     */
    public void startExport(LSOExportType type) {
        if (exporting) return;
        if (layers.isEmpty()) {
            mainHandler.post(() -> {
                if (errorListener != null) errorListener.onBridaTixSDKError(ERROR_EXPORT);
            });
            return;
        }
        pause();
        exporting = true;
        exportCancelled = false;
        final String inPath = layers.get(0).getAsset().getPath();
        final long durationUs = getDurationUs();
        new Thread(() -> {
            String outPath = LanSongFileUtil.createFileInBox("mp4");
            final int[] last = {-1};
            boolean ok = LanSongFileUtil.copyFile(inPath, outPath, (done, total) -> {
                int percent = total > 0 ? (int) (done * 100 / total) : 100;
                if (percent != last[0]) {
                    last[0] = percent;
                    long timeUs = durationUs * percent / 100;
                    mainHandler.post(() -> {
                        if (exportProgressListener != null && !exportCancelled) exportProgressListener.onBridaTixSDKExportProgress(timeUs, percent);
                    });
                }
                return !exportCancelled;
            });
            mainHandler.post(() -> {
                exporting = false;
                if (exportCancelled) return;
                if (ok) {
                    if (exportCompletedListener != null) exportCompletedListener.onBridaTixSDKExportCompleted(outPath);
                } else if (errorListener != null) {
                    errorListener.onBridaTixSDKError(ERROR_EXPORT);
                }
            });
        }, "LSOEditPlayerExport").start();
    }
    //endregion

    //region listeners
    public void setOnExportProgressListener(OnLanSongSDKExportProgressListener listener) {
        exportProgressListener = listener;
    }

    public void setOnExportCompletedListener(OnLanSongSDKExportCompletedListener listener) {
        exportCompletedListener = listener;
    }

    public void setOnDurationChangedListener(OnLanSongSDKDurationChangedListener listener) {
        durationChangedListener = listener;
    }

    public void setOnTimeChangedListener(OnLanSongSDKTimeChangedListener listener) {
        timeChangedListener = listener;
    }

    public void setOnPlayCompletedListener(OnLanSongSDKPlayCompletedListener listener) {
        playCompletedListener = listener;
    }

    public void setOnBeforeRenderFrameListener(OnLanSongSDKBeforeRenderFrameListener listener) {
        beforeRenderFrameListener = listener;
    }

    public void setOnErrorListener(OnLanSongSDKErrorListener listener) {
        errorListener = listener;
    }

    public void setOnLayerTouchEventListener(OnLanSongSDKLayerTouchEventListener listener) {
        layerTouchEventListener = listener;
    }

    public void setOnBridaTixSDKPlayProgressListener(OnLanSongSDKPlayProgressListener listener) {
        playProgressListener = listener;
    }

    public void setOnUserSelectedLayerListener(OnLanSongSDKUserSelectedLayerListener listener) {
        userSelectedLayerListener = listener;
    }
    //endregion
}
