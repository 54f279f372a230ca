package com.solnero.lansongfunc.media;

/**
 * File types the picker can be limited to, by MIME type.
 */
public enum MediaFormat {
    JPEG("image/jpeg"),
    PNG("image/png"),
    GIF("image/gif"),
    WEBP("image/webp"),
    MP4("video/mp4"),
    MOV("video/quicktime"),
    MKV("video/x-matroska"),
    THREE_GP("video/3gpp");

    private final String mimeType;

    MediaFormat(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getMimeType() {
        return mimeType;
    }
}
