package com.pelvovik.adapter;

/**
 * The media lists' host: the material library's sections ask it how many clips are picked.
 */
public class MediaListAdapter {

    public interface IAdapterListener {
        /**
         * @return the number shown on a clip just added, -1 for none
         */
        int getNum();
    }
}
