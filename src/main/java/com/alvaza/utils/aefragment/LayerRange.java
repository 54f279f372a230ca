/*
 * Holds one fragment layer's time range (s), reference id and picture source. Each public
 * constructor sets either a media object or a file path and leaves the other null, and both go
 * through the private constructor.
 */
package com.alvaza.utils.aefragment;

import com.alvaza.models.MediaObject;
import com.alvaza.models.internal.LayerInfoImpl;

/**
 * Where a fragment layer's picture comes from (a media object or a file path) over its time range
 * (s).
 */
public class LayerRange {
    private final float startTime;
    private final float endTime;
    private final String refId;
    private final MediaObject mediaObject;
    private final String path;
    private final LayerInfoImpl layerInfo;

    public LayerRange(float startTime, float endTime, String refId, MediaObject mediaObject,
                      LayerInfoImpl layerInfo) {
        this(startTime, endTime, refId, mediaObject, null, layerInfo);
    }

    public LayerRange(float startTime, float endTime, String refId, String path,
                      LayerInfoImpl layerInfo) {
        this(startTime, endTime, refId, null, path, layerInfo);
    }

    /**
     * The single place the fields are set, so either public constructor yields the same shape,
     * with exactly one source null.
     */
    private LayerRange(float startTime, float endTime, String refId, MediaObject mediaObject,
                       String path, LayerInfoImpl layerInfo) {
        this.startTime = startTime;
        this.endTime = endTime;
        this.refId = refId;
        this.mediaObject = mediaObject;
        this.path = path;
        this.layerInfo = layerInfo;
    }

    public float getStartTime() {
        return startTime;
    }

    public String getRefId() {
        return refId;
    }

    /**
     * Null when built with the path constructor; getPath then holds the source.
     */
    public MediaObject getMediaObject() {
        return mediaObject;
    }

    /**
     * Null when built with a media object.
     */
    public String getPath() {
        return path;
    }
}
