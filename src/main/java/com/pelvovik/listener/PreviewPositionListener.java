package com.pelvovik.listener;

/**
 * Receives the preview's playback position while registered with the host.
 */
public interface PreviewPositionListener {

    /**
     * Called with the current preview position in milliseconds.
     */
    void onGetPosition(int position);
}
