package com.alvaza.listener;

/**
 * Export progress of a {@link com.alvaza.VirtualVideo}.
 */
public interface ExportListener {
    void onExportStart();

    /**
     * @return false to cancel the export
     */
    boolean onExporting(int progress, int max);

    /**
     * @param result 0 on success, else one of the VirtualVideo error codes
     */
    void onExportEnd(int result, int extra, String info);
}
