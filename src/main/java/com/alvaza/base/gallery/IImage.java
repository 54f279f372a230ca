package com.alvaza.base.gallery;

/**
 * A picture of the gallery.
 */
public interface IImage {
    /**
     * @return the file's path
     */
    String getDataPath();

    /**
     * @return whether the file can be shown
     */
    boolean isValid();
}
