package com.pelvovik.model;

/**
 * A running download: the list position it belongs to and its progress (0-100).
 */
public class DownProgressInfo {

    private final int position;
    private int progress;

    public DownProgressInfo(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
