package com.pelvovik.model;

/**
 * One recorded voice clip: its file and where it lies on the timeline (ms).
 */
public class AudioInfo {

    private final String path;
    private final int start;
    private final int end;

    public AudioInfo(String path, int start, int end) {
        this.path = path;
        this.start = start;
        this.end = end;
    }

    public String getPath() {
        return path;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
