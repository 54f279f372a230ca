package app.video;

import com.lansosdk.box.LSOExportType;
import com.lansosdk.videoeditor.MediaInfo;

import app.base.ExportView;

/**
 * View interface for Video adjustment functionality.
 */
public interface VideoView extends ExportView {
    /**
     * Show media information.
     *
     * @param info                Media info object
     * @param size                Formatted file size
     * @param bitRateOut          Whether the video bitrate is above the minimum export bitrate
     * @param resolutionSupported Whether the pixel count is at most 1920x1080
     */
    void showMediaInfo(MediaInfo info, String size, boolean bitRateOut, boolean resolutionSupported);

    /**
     * Get selected export type.
     *
     * @return Export type enum
     */
    LSOExportType getExportType();

    /**
     * Get frame rate.
     *
     * @return Frame rate in fps
     */
    int getFrameRate();

    /**
     * Set current playback progress.
     *
     * @param time     Formatted time string
     * @param progress Progress percentage (0-100), or -1 when unchanged
     */
    void setProgress(String time, float progress);

    /**
     * Set video duration display.
     *
     * @param start Start time string
     * @param end   End time string
     */
    void setDuration(String start, String end);

    /**
     * Set bitrate text.
     *
     * @param text Formatted bitrate text
     */
    void setSizeText(String text);

    /**
     * Set file size and percentage.
     *
     * @param size     Formatted file size
     * @param progress Percentage string
     */
    void setFileSizeAndPercent(String size, String progress);

    /**
     * Show low bitrate warning.
     */
    void showLowBitrateWarning();
}
