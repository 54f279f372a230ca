package com.pelvovik.model;

import com.alvaza.base.gallery.IImage;

/**
 * A gallery picture or video in a media grid; imageItemKey tells items apart.
 */
public class ImageItem {
    public final IImage image;
    public final long imageItemKey;

    public ImageItem(IImage image, long imageItemKey) {
        this.image = image;
        this.imageItemKey = imageItemKey;
    }
}
