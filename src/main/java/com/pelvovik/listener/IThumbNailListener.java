package com.pelvovik.listener;

/**
 * Called once the thumbnails asked for are ready to be drawn.
 */
public interface IThumbNailListener {

    void prepared();
}
