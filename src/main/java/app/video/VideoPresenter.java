/*
 * Drives the video-adjustment screen. initialize reads the source's bitrates, duration, file size
 * and resolution with MediaInfo, and onBitrateChanged maps a slider position to an export bitrate
 * and an estimated output size. doExport then passes that bitrate, a resolution and a frame rate
 * to the player. The fields filled in initialize feed both later steps, so it must run first;
 * playback callbacks only mirror position and duration to the view.
 */
package app.video;

import android.util.Log;

import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;

import app.base.ExportException;
import app.base.ExportPresenter;
import app.util.FileUtils2;
import app.util.NumberUtils;

/**
 * Presenter for Video adjustment functionality.
 * <p>
 * Handles bitrate adjustments, export type selection, and video export
 * for video adjustment feature.
 */
public class VideoPresenter extends ExportPresenter {
    /**
     * Source video bitrate; 1024 * 1024 + 1 is the lowest export bitrate used throughout this
     * class.
     */
    private int bitrate;
    private int audioBitrate;
    private float duration;
    /**
     * Stays 0 until onBitrateChanged runs.
     */
    private int exportBitrate;
    private long fileLength;
    /**
     * Width times height of the source; 0 when MediaInfo was not read.
     */
    private long pixelCount;
    private final VideoView view;

    public VideoPresenter(VideoView view, MediaItem mediaItem) {
        super(view, mediaItem);
        this.view = view;
    }

    /**
     * Update bitrate based on progress.
     */
    public void onBitrateChanged(int progress) {
        // Linear map from progress 0..100 onto the range from 1024*1024+1 to bitrate: with bitrate
        // 5,242,881 and progress 50 this gives 3,145,729, shown as 3.0Mbps.
        exportBitrate = (int) ((bitrate - (1024 * 1024 + 1)) * progress / 100f + 1024 * 1024 + 1);
        // A source bitrate below the minimum would push the mapping under it, so the result is
        // clamped up.
        if (exportBitrate < 1024 * 1024 + 1) {
            exportBitrate = 1024 * 1024 + 1;
        }
        String sizeText = NumberUtils.formatOneDecimal(exportBitrate / 1024f / 1024);
        // Bits per second over 8 gives bytes per second, then multiplied by duration; the division
        // by 8 is integer and drops any remainder.
        float calcSize = (exportBitrate + audioBitrate) / 8 * duration;
        String percent;
        // The estimate is shown as a percentage of the source file size, or 100% when that size is
        // 0.
        if (fileLength != 0) {
            percent = (int) (calcSize * 100 / fileLength) + "%";
        } else {
            percent = "100%";
        }
        Log.d("LS_Presenter", "changeBit() called with: progress = [" + progress + "]" + calcSize);
        view.setFileSizeAndPercent(FileUtils2.formatSize(calcSize), percent);
        view.setSizeText(sizeText + "Mbps");
    }

    /**
     * Seek by progress in thousandths of the duration.
     */
    public void seekByProgress(int progress) {
        long time = (long) (player.getDurationUs() * progress / 1000f);
        seekToTime(time);
        view.setProgress(ExportPresenter.formatTime(time), -1f);
    }

    @Override
    public boolean initialize() {
        boolean hasDataSource = super.initialize();
        MediaInfo info = new MediaInfo(mediaItem.getPath());
        boolean tmp = info.prepare();
        // prepare runs even if base initialization failed; the info is used only when both
        // succeed.
        hasDataSource = hasDataSource && tmp;

        if (hasDataSource) {
            bitrate = info.vBitRate;
            audioBitrate = info.aBitRate;
            this.duration = info.vDuration;
            this.fileLength = info.fileLength;
            this.pixelCount = info.getWidth() * info.getHeight();
            String size = FileUtils2.formatSize(info.fileLength);
            // Passes whether the bitrate is above the export minimum and whether the source is at
            // most 1920 x 1080 pixels.
            view.showMediaInfo(info, size, bitrate > 1024 * 1024 + 1, pixelCount <= 2073600);
        }
        // Also checked when no info was read, in which case bitrate keeps its earlier value, 0 on
        // first use, and the warning shows.
        if (bitrate < 1024 * 1024 + 1) {
            view.showLowBitrateWarning();
        }
        return hasDataSource;
    }

    @Override
    public void onDurationChanged(long delta) {
        super.onDurationChanged(delta);
        view.setDuration(ExportPresenter.formatTime(0), ExportPresenter.formatTime(delta));
    }

    @Override
    public void onBridaTixSDKPlayCompleted() {
        super.onBridaTixSDKPlayCompleted();
        seekToTime(0);
        view.setProgress(ExportPresenter.formatTime(0), 0f);
    }

    @Override
    public void onBridaTixSDKPlayProgress(long currPosUs, int index) {
        super.onBridaTixSDKPlayProgress(currPosUs, index);
        float process = (float) (100.0f * currPosUs / player.getDurationUs());
        view.setProgress(ExportPresenter.formatTime(currPosUs), process);
    }

    @Override
    protected void doExport(LSOExportType type) throws ExportException {
        if (layer == null) {
            throw new ExportException();
        }
        exportDialog.show();
        player.setExportBitRate(exportBitrate);
        LSOExportType exportType = view.getExportType();
        // The original type becomes 720p when the source resolution is unknown and 1080p above
        // 1920 x 1080; otherwise it is kept.
        if (exportType == LSOExportType.TYPE_ORIGINAL) {
            if (pixelCount == 0) {
                exportType = LSOExportType.TYPE_720P;
            } else if (pixelCount > 2073600) {
                exportType = LSOExportType.TYPE_1080P;
            }
        }
        int frameRate = view.getFrameRate();
        // Bitrate and frame rate are both set on the player before startExport.
        player.setFrameRate(frameRate);
        player.startExport(exportType);
    }

    @Override
    protected void resetExportState() {
    }
}
