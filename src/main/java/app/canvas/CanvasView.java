package app.canvas;

import android.graphics.RectF;

import app.base.ExportView;

import java.util.List;

/**
 * View interface for Canvas adjustment functionality.
 */
public interface CanvasView extends ExportView {
    /**
     * Update rectangle displays during layout adjustments.
     *
     * @param canvas The canvas rectangle
     * @param video  The video rectangle
     */
    void updateRects(RectF canvas, RectF video);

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
     * Show available background options.
     *
     * @param backgrounds List of background entries (label, asset paths, or null)
     */
    void showBackgrounds(List<String> backgrounds);

    /**
     * Enable or disable scale adjustment controls.
     *
     * @param enabled Whether scale controls are enabled
     */
    void setScaleEnabled(boolean enabled);
}
