package com.alvaza.models;

/**
 * Kind of a media object.
 */
public enum MediaType {
    MEDIA_IMAGE_TYPE,
    MEDIA_VIDEO_TYPE
}
