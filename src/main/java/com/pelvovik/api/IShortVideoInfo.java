package com.pelvovik.api;

/**
 * A saved draft as the host app sees it. An id of -1 means the draft is not stored.
 */
public interface IShortVideoInfo {
    int getId();

    /**
     * Path of the cover image.
     */
    String getCover();

    /**
     * Duration in seconds.
     */
    float getDuration();

    /**
     * Creation time in ms since the epoch.
     */
    long getCreateTime();
}
