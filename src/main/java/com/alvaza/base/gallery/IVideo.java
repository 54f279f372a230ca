package com.alvaza.base.gallery;

/**
 * A video of the gallery.
 */
public interface IVideo extends IImage {
    /**
     * @return the duration, ms
     */
    long getDuration();
}
