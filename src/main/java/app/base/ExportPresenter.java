/*
 * Drives preview and export of one media item through the LanSong edit player and registers itself
 * as every player listener. initialize() must run once after construction: it creates the asset,
 * binds the listeners, builds the loading and export dialogs and starts async loading, which
 * completes in AssetProgressListener. Subclasses supply doExport and resetExportState. Export
 * start, cancel, error reports and SDK completion all end in finish(), which reports the path,
 * result and elapsed time to the view. Playback changes are mirrored to the view through
 * setPlaying.
 */
package app.base;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.solnero.lansongfunc.dialog.ExportDialog;
import com.solnero.lansongfunc.dialog.LoadingDialog;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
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
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util.StringResources;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public abstract class ExportPresenter implements
        OnLanSongSDKExportProgressListener,
        OnLanSongSDKExportCompletedListener, OnLanSongSDKDurationChangedListener,
        OnLanSongSDKTimeChangedListener, OnLanSongSDKPlayCompletedListener, OnLanSongSDKBeforeRenderFrameListener,
        OnLanSongSDKErrorListener, OnLanSongSDKLayerTouchEventListener,
        OnLanSongSDKPlayProgressListener, OnLanSongSDKUserSelectedLayerListener {
    /**
     * Formats seconds with at least two integer digits and one decimal; for example, 7.5 becomes
     * 07.5.
     */
    private static DecimalFormat timeFormat = new DecimalFormat("##00.0");
    private final ExportView view;
    protected final MediaItem mediaItem;
    protected NewLSOEditPlayer player;
    protected Handler handler;
    private LSOAsset asset;
    protected LSOLayer layer;
    protected LoadingDialog loadingDialog;
    protected ExportDialog exportDialog;
    /**
     * Takes the first nonzero duration reported by onDurationChanged; later reports are ignored
     * once it is set.
     */
    protected long durationUs;
    /**
     * Zero until the first startExport; finish() subtracts it to get elapsed milliseconds.
     */
    private long exportStartTime;
    /**
     * A touch-down clears this field, a move sets bit 1 and a scale sets bit 2, so subclasses can
     * tell which gestures the current touch made.
     */
    protected int touchFlags;

    public ExportPresenter(ExportView view, MediaItem item) {
        this.view = view;
        this.mediaItem = item;
        // The player is taken from the view once, and every later call uses this instance.
        this.player = view.getPlayer();
        this.handler = new Handler();
    }

    public boolean initialize() {
        // If asset creation or listener binding fails, this returns false before the dialogs are
        // created, so they stay null.
        try {
            asset = new LSOAsset(mediaItem.getPath());
            bindPlayerListeners();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        loadingDialog = new LoadingDialog(view.getActivity());
        loadingDialog.setCancelable(false);
        // Canceling the loading dialog also closes the whole view.
        loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                loadingDialog.cancel();
                view.close();
            }
        });
        exportDialog = new ExportDialog(view.getActivity());
        exportDialog.setOnCloseListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The export dialog's close button cancels any running export and finishes with
                // CANCEL.
                cancelExport();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        startLoading();
        return true;
    }

    private void startLoading() {
        try {
            loadingDialog.show();
            loadingDialog.setLoadingText(StringResources.getFormattedString(R.string.sdk_loading_progress, "1"));
            // A failure while preparing only dismisses the dialog; no result is sent to the view.
            prepareAssets();
        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
        }
    }

    private void cancelExport() {
        // The player is only told to cancel while it is exporting, but the state reset and the
        // CANCEL result always follow.
        if (player.isExporting()) {
            player.cancelExport();
        }
        resetExportState();
        finish(null, TaskResult.CANCEL);
    }

    /**
     * Converts microseconds to m:ss.s with a zero-padded minute below 10. For example, 75,500,000
     * us is 75.5 s, giving minute 1 and 15.5 seconds, so "01:15.5".
     */
    protected static String formatTime(long timeUs) {
        float time = timeUs * 1.0f / 1000 / 1000 / 1.0f;
        int minute = (int) (time / 60);
        float sec = time % 60;
        StringBuilder sb = new StringBuilder();
        if (minute < 10) {
            sb.append(0);
        }
        sb.append(minute).append(":").append(timeFormat.format(sec));
        return sb.toString();
    }

    private void bindPlayerListeners() {
        player.setOnExportProgressListener(this);
        player.setOnExportCompletedListener(this);
        player.setOnDurationChangedListener(this);
        player.setOnTimeChangedListener(this);
        player.setOnPlayCompletedListener(this);
        player.setOnBeforeRenderFrameListener(this);
        player.setOnErrorListener(this);
        player.setOnLayerTouchEventListener(this);
        player.setOnBridaTixSDKPlayProgressListener(this);
        player.setOnUserSelectedLayerListener(this);
    }

    private void prepareAssets() {
        List<LSOAsset> assets = new ArrayList<>();
        assets.add(asset);
        // Player creation is asynchronous. The assets are concatenated only inside its callback,
        // with progress and completion going to an AssetProgressListener bound to this presenter.
        player.onCreateAsync(assets, () -> player.prepareConcatAssets(new AssetProgressListener(ExportPresenter.this)));
    }

    protected void seekToTime(long timeUs) {
        player.seekToTimeUs(timeUs);
        // After a seek the view is marked as not playing.
        setPlaybackState(false);
    }

    public void onExportResult(String outPath) {
        // A null or empty output path counts as a failure and takes the generic error route.
        if (TextUtils.isEmpty(outPath)) {
            reportDefaultExportError();
        } else {
            finish(outPath, TaskResult.SUCCESS);
        }
    }

    public void release() {
        player.onDestroy();
    }

    /**
     * Records the start time, then maps failures to results. An ExportException shows its own
     * message; any other exception shows the generic failure text. Both cases reset state and
     * finish with FAIL.
     */
    public final void startExport(LSOExportType type) {
        exportStartTime = System.currentTimeMillis();
        try {
            doExport(type);
        } catch (ExportException e) {
            resetExportState();
            view.showToast(e.getMessage());
            finish(null, TaskResult.FAIL);
        } catch (Exception e) {
            resetExportState();
            view.showMessage(R.string.sdk_export_fail);
            finish(null, TaskResult.FAIL);
        }
    }

    public void reportDefaultExportError() {
        reportExportError(StringResources.getString(R.string.sdk_export_fail));
    }

    public void reportExportError(String errorMsg) {
        view.showToast(errorMsg);
        // Any running export is stopped before the state reset and the FAIL result.
        if (player.isExporting()) {
            player.cancelExport();
        }
        resetExportState();
        finish(null, TaskResult.FAIL);
    }

    protected abstract void resetExportState();

    protected abstract void doExport(LSOExportType type) throws ExportException;

    /**
     * Dismisses the export dialog if it is shown and reports the elapsed time since startExport.
     * Only SUCCESS closes the view; FAIL and CANCEL leave it open.
     */
    protected void finish(String path, TaskResult result) {
        if (exportDialog.isShowing()) {
            exportDialog.dismiss();
        }
        long dur = System.currentTimeMillis() - exportStartTime;
        view.onExportFinished(path, result, dur);
        switch (result) {
            case FAIL -> {
            }
            case SUCCESS -> view.close();
            case CANCEL -> {
            }
        }
    }

    @Override
    public void onBeforeRenderFrame(long l) {
        Log.d("LS_Presenter", "onBeforeRenderFrame() called with: l = [" + l + "]");
    }

    @Override
    public void onCancel() {
        Log.d("LS_Presenter", "onCancel() called");
    }

    @Override
    public void onDurationChanged(long l) {
        Log.d("LS_Presenter", "onDurationChanged() called with: l = [" + l + "]");
        // Touch is re-applied to all layers on every duration change, using the subclass's
        // shouldEnableTouch answer.
        player.setAllLayerTouchEnable(
                shouldEnableTouch());
        if (this.durationUs == 0) {
            this.durationUs = l;
        }
    }


    @Override
    public void onBridaTixSDKError(int i) {
        Log.d("LS_Presenter", "onBridaTixSDKError() called with: i = [" + i + "]");
    }

    @Override
    public void onBridaTixSDKExportCompleted(String s) {
        Log.d("LS_Presenter", "onBridaTixSDKExportCompleted() called with: s = [" + s + "]");
        // Finishes with SUCCESS using the SDK path as given, without the empty-path check that
        // onExportResult performs.
        finish(s, TaskResult.SUCCESS);
    }

    @Override
    public void onBridaTixSDKExportProgress(long l, int i) {
        Log.d("LS_Presenter", "onBridaTixSDKExportProgress() called with: l = [" + l + "], i = [" + i + "]");
        // The int argument is passed straight to the export dialog as its progress.
        exportDialog.setProgress(i);
    }

    @Override
    public void onBridaTixSDKPlayCompleted() {
        Log.d("LS_Presenter", "onBridaTixSDKPlayCompleted() called");
    }

    @Override
    public void onBridaTixSDKPlayProgress(long l, int i) {
        Log.d("LS_Presenter", "onBridaTixSDKPlayProgress() called with: l = [" + l + "], i = [" + i + "]");
    }

    @Override
    public void onBridaTixSDKTimeChanged(long l, int i) {
        Log.d("LS_Presenter", "onBridaTixSDKTimeChanged() called with: l = [" + l + "], i = [" + i + "]");
    }

    @Override
    public void onLayerTouchDown(LSOLayer lsoLayer) {
        Log.d("LS_Presenter", "onLayerTouchDown() called with: lsoLayer = [" + lsoLayer + "]");
        touchFlags = 0;
    }

    @Override
    public void onLayerTouchMove(LSOLayer lsoLayer, float v, float v1) {
        Log.d("LS_Presenter", "onLayerTouchMove() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "], v1 = [" + v1 + "]");
        touchFlags |= 1;
    }

    @Override
    public void onLayerTouchRotate(LSOLayer lsoLayer, float v) {
        Log.d("LS_Presenter", "onLayerTouchRotate() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "]");
    }

    @Override
    public void onLayerTouchRotate3D(LSOLayer lsoLayer, float x, float y, float z) {
        Log.d("LS_Presenter", "onLayerTouchRotate3D() called with: lsoLayer = [" + lsoLayer + "], v = [" + x + "], v1 = [" + y + "], v2 = [" + z + "]");
    }

    @Override
    public void onLayerTouchScale(LSOLayer lsoLayer, float v, float v1) {
        Log.d("LS_Presenter", "onLayerTouchScale() called with: lsoLayer = [" + lsoLayer + "], v = [" + v + "], v1 = [" + v1 + "]");
        touchFlags |= 2;
    }

    @Override
    public void onLayerTouchUp() {
        Log.d("LS_Presenter", "onLayerTouchUp() called");
        // Uses the layer stored when asset loading completed, so this depends on loading having
        // succeeded first.
        layer.setSelected(false);
    }

    @Override
    public void onSelected(LSOLayer lsoLayer) {
        Log.d("LS_Presenter", "onSelected() called with: lsoLayer = [" + lsoLayer + "]");

    }

    /**
     * Returns false by default, which disables touch on every layer; subclasses override it to
     * allow layer gestures.
     */
    protected boolean shouldEnableTouch() {
        return false;
    }


    /**
     * 设置播放状态
     */
    protected void setPlaybackState(boolean isPlaying) {
        view.setPlaying(isPlaying);
    }

    /**
     * Any exception from the player is printed and swallowed, so this is safe to call while
     * tearing down.
     */
    public void pauseIfPlaying() {
        try {
            if (player.isPlaying()) {
                pausePlayback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void pausePlayback() {
        player.pause();
        setPlaybackState(false);
    }

    public void togglePlayback() {
        if (player.isPlaying()) {
            pausePlayback();
        } else {
            startPlayback();
        }
    }

    protected void startPlayback() {
        player.start();
        setPlaybackState(true);
    }

    public void registerResumeHandler() {
        // Once the player finishes resuming asynchronously, any playback is paused and the view is
        // marked as paused.
        player.onResumeAsync(new OnResumeListener() {
            @Override
            public void onResume() {
                pauseIfPlaying();
            }
        });
    }

    /**
     * Called with the first loaded layer after loading succeeds; it does nothing by default.
     */
    protected void onLayerSelected(LSOLayer layer) {
    }
}
