/*
 * Trims a video by time range, either keeping the span between startUs and endUs or removing it
 * and joining both ends. The seek-bar thumbs set startUs and endUs as fractions of the duration,
 * and the tab chooses the mode. Playback callbacks loop or skip so that only the kept part plays.
 * In remove mode, export appends a second copy of the source and cuts the two layers so their kept
 * parts play back to back. resetExportState restores the full cut and removes that copy.
 */
package app.trim;

import android.util.Log;

import com.solnero.lansongfunc.ls.func.EventReporter;
import com.solnero.lansongfunc.ls.func.TaskResult;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailSeekBar;
import com.lansosdk.box.LSOAsset;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.box.LSOLayer;
import com.lansosdk.box.OnAddAssetProgressListener;
import com.lansosdk.videoeditor.R;

import app.base.ExportException;
import app.base.ExportPresenter;
import app.util.StringResources;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TrimPresenter extends ExportPresenter implements TabView.OnTabChangeListener, ThumbnailSeekBar.OnScrollBorderListener {

    //token:export  token:seek
    private boolean keepMiddle = true;
    protected final TrimView view6;

    //token:export  token:seek
    private long startUs, endUs;
    /**
     * A second copy of the source, appended only for a remove-middle export.
     */
    private LSOLayer insertedLayer;

    public TrimPresenter(TrimView view, MediaItem mediaItem) {
        super(view, mediaItem);
        view6 = view;
    }

    //token:export
    private void exportKeepMiddle() {
        exportDialog.show();
        // The single layer is cut down to the selection before the export starts.
        layer.setCutDurationUs(startUs, endUs);

        player.startExport();
    }

    //token:export
    /**
     *
     * @param keepLeft true：保留0-startUs；false：保留endUs-duration
     */
    private void exportTrimmed(boolean keepLeft) {
        if (keepLeft) {
            layer.setCutDurationUs(0, startUs);
        } else {
            layer.setCutDurationUs(endUs, durationUs);
        }
        player.startExport();
    }

    //token:export
    private void exportWithInsertedAsset() throws ExportException {
        // At least one second must remain after removal: 10 s with 2 s–9.5 s leaves 2.5 s, while
        // 0.5 s–10 s leaves 0.5 s and throws.
        long cutDuration = (endUs - startUs);
        long cutDuration2 = durationUs - cutDuration;
        if (cutDuration2 < 1_000_000) {
            throw new ExportException(StringResources.getString(R.string.sdk_intercept_tip));
        }


        exportDialog.show();
        // A selection touching either end leaves only one side, so a single cut is enough and no
        // copy is appended.
        if (startUs <= 0) {
            exportTrimmed(false);
            return;
        }

        if (endUs >= durationUs) {
            exportTrimmed(true);
            return;
        }

        List<LSOAsset> lsoAssets = new ArrayList<>();
        try {
            lsoAssets.add(new LSOAsset(mediaItem.getPath()));
        } catch (Exception e) {
            e.printStackTrace();
            throw new ExportException(e);
        }
        // The copy is appended at the end of the timeline; the original layer keeps 0–startUs and
        // the copy keeps endUs–duration, so they play back to back.
        player.insertConcatAssetWithTime(lsoAssets, player.getDurationUs(), new OnAddAssetProgressListener() {
            @Override
            public void onAddAssetCompleted(List<LSOLayer> list, boolean b) {
                Log.d("InterceptPresenter", "onAddAssetCompleted() called with: list = [" + list + "], b = [" + b + "]");
                // A false flag or an empty layer list reports the error instead of exporting.
                if (!b || (list == null || list.isEmpty())) {
                    reportDefaultExportError();
                    return;
                }

                //剪切掉头 裁切的时间范围为0-startUs
                layer.setCutDurationUs(0, startUs);

                insertedLayer = list.get(0);
                //剪切掉尾 裁切的时间范围为endUs-duration
                insertedLayer.setCutDurationUs(endUs, durationUs);

                //start exporting
                player.startExport();
            }

            @Override
            public void onAddAssetProgress(int i, int i1, int i2) {
                Log.d("InterceptPresenter", "onAddAssetProgress() called with: i = [" + i + "], i1 = [" + i1 + "], i2 = [" + i2 + "]");
                // Progress stays at 1 while the copy loads.
                exportDialog.setProgress(1);
            }
        });
    }

    private boolean isPlayheadInside() {
        long curUs = player.getCurrentPositionUs();
        // Both bounds are inclusive.
        return curUs >= startUs && curUs <= endUs;
    }

    /**
     * @return true if the playhead is within 150ms of timeUs
     */
    private boolean isNearPosition(long timeUs) {
        long diff = timeUs - player.getCurrentPositionUs();
        return Math.abs(diff) < 150_000;
    }

    private void updateTimeLabels() {
        long cutDuration = endUs - startUs;
        // In remove mode, the label shows the remaining length instead of the selection length.
        if (!keepMiddle) cutDuration = player.getDurationUs() - cutDuration;
        view6.showTrimTimes(formatTime(startUs), formatTime(endUs), formatTime(cutDuration));
    }

    public void updateSeekTime(float seconds) {
        // Seconds are converted to microseconds for the thumbnail strip.
        view6.getThumbnailView().adjustTime((long) (seconds * 1000f * 1000f), player.getDurationUs());
    }

    @Override
    public void onSeek(float progress) {
        // progress is a 0–1 fraction of the duration.
        long seekTime = (long) (progress * player.getDurationUs());
        seekToTime(seekTime);

        // Seeking is disabled here and turned back on by the next range change.
        view6.setSeekEnabled(false);
    }

    @Override
    public void onTabSelected(boolean isKeepMiddle) {
        keepMiddle = isKeepMiddle;
        view6.getThumbnailView().setKeepMiddle(keepMiddle);
        // Keep mode starts at the selection; remove mode starts at 0.
        seekToTime(keepMiddle ? startUs : 0);
        updateTimeLabels();
        EventReporter.reportPageElementExpose(isKeepMiddle ? "留中间" : "去中间", "截取视频", getClass().getName());
    }

    @Override
    public void onRangeChanged(float startProgress, float endProgress, boolean isLeftThumbDragging, boolean isLeftThumbVisible, boolean isRightThumbVisible, boolean isNeedReportExpose) {
        view6.setSeekEnabled(true);

        long duration = player.getDurationUs();
        // The thumb fractions map to microseconds: 0.2 of a 10 s clip is 2,000,000.
        startUs = (long) (startProgress * duration);
        endUs = (long) (endProgress * duration);
        // The preview follows whichever thumb is being dragged.
        seekToTime(isLeftThumbDragging ? startUs : endUs);

        updateTimeLabels();
        view6.setTrimEdges(isLeftThumbVisible, isRightThumbVisible);

        if (isNeedReportExpose)
            if (keepMiddle) {
                EventReporter.reportPageElementExpose(isLeftThumbDragging ? "留中间起始时间" : "留中间终止时间", "截取视频", getClass().getName());
            } else {
                EventReporter.reportPageElementExpose(isLeftThumbDragging ? "去中间左侧终点" : "去中间右侧起点", "截取视频", getClass().getName());
            }
        Log.e("ExportDebug", "mDuration:" + this.durationUs + "  duration:" + duration + "   endUs:" + endUs + " endProgress:" + endProgress);
    }

    //region initialize
    @Override
    public boolean initialize() {
        view6.getTabView().setOnTabChangeListener(this);
        view6.getThumbnailView().setOnScrollBorderListener(this);

        view6.setSeekEnabled(false);
        view6.getThumbnailView().setVideoPath(mediaItem.getPath());

        return super.initialize();
    }

    @Override
    public void onDurationChanged(long duration) {
        super.onDurationChanged(duration);
        // endUs defaults to the full duration only while still unset, so a chosen range survives
        // later duration updates.
        if (endUs == 0) {
            endUs = duration;
            updateTimeLabels();
        }
        view6.getThumbnailView().setDuration(duration);
    }

    @Override
    public void onBridaTixSDKPlayCompleted() {
        super.onBridaTixSDKPlayCompleted();

        seekToTime(keepMiddle ? startUs : 0);
    }

    @Override
    public void onBridaTixSDKPlayProgress(long currentUs, int progressSec) {
        super.onBridaTixSDKPlayProgress(currentUs, progressSec);

        // Progress is reduced to a 0–1 fraction.
        float progress = (currentUs * 100f / player.getDurationUs()) / 100f;
        view6.getThumbnailView().setLastProgress(progress);

        if (keepMiddle) {
            //跳回截取的start位置
            if (currentUs > endUs) seekToTime(startUs);
        } else {
            if (currentUs > startUs && currentUs < endUs) {
                //当播放进度在startUs-endUs之间，说明这段不属于需要播放的部分，跳到endUs
                boolean playing = player.isPlaying();
                player.seekToTimeUs(endUs);
                if (playing)
                    handler.postDelayed(() -> player.start(), 120);
                setPlaybackState(playing);
            }
        }
    }

    @Override
    public void onBridaTixSDKTimeChanged(long currentUs, int progressSec) {
        super.onBridaTixSDKTimeChanged(currentUs, progressSec);

        float progress = (currentUs * 100f / player.getDurationUs()) / 100f;
        view6.getThumbnailView().setProgress(progress);
    }

    //endregion

    @Override
    protected void doExport(LSOExportType type) throws ExportException {
        // Export fails instead of running without a layer.
        if (layer == null)
            throw new ExportException();

        if (keepMiddle) {
            exportKeepMiddle();
        } else {
            exportWithInsertedAsset();
        }
    }

    @Override
    protected void finish(String resultPath, TaskResult result) {
        super.finish(resultPath, result);
        File file = result == TaskResult.SUCCESS ? new File(resultPath) : null;
        EventReporter.reportVideoExportResult("截取视频导出", keepMiddle ? "留中间导出" : "留两端导出", file, result);
    }

    @Override
    protected void resetExportState() {
        // Restores the full clip and removes the appended copy so the preview plays the source
        // again.
        layer.setCutDurationUs(0, durationUs);

        if (insertedLayer != null) {
            player.removeLayerAsync(insertedLayer);
            insertedLayer = null;
        }
    }

    @Override
    protected void startPlayback() {
        //reset seekTo position
        if (keepMiddle) {
            // Within 150 ms of endUs, playback backs up 3 s but not before startUs: with start 2 s
            // and end 4 s it starts at 2 s.
            if (isNearPosition(endUs)) {
                long validUs = endUs - 3_000_000;
                if (validUs < startUs)
                    validUs = startUs;

                player.seekToTimeUs(validUs);
            } else {
                // Elsewhere, playback outside the selection jumps to startUs.
                if (!isPlayheadInside()) {
                    player.seekToTimeUs(startUs);
                }
            }
        } else {
            // Near startUs, remove mode backs up 3 s, clamped at 0.
            if (isNearPosition(startUs)) {
                long validUs = startUs - 3_000_000;
                if (validUs < 0)
                    validUs = 0;

                player.seekToTimeUs(validUs);
            } else {
                // Past startUs with a tail still left, the playhead jumps over the removed span to
                // endUs.
                if (player.getCurrentPositionUs() > startUs && endUs < player.getDurationUs()) {
                    player.seekToTimeUs(endUs);
                } else {
                    // Otherwise, a playhead inside the removed span and not near its end restarts
                    // from 0.
                    if (!isNearPosition(endUs) && isPlayheadInside()) {
                        player.seekToTimeUs(0);
                    }
                }
            }
        }
        super.startPlayback();
    }

}
