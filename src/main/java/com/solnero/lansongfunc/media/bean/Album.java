/*
 * Immutable value for one picker album: MediaStore bucket id, display name, cover uri and item
 * count.
 */
package com.solnero.lansongfunc.media.bean;

import android.net.Uri;

/**
 * A MediaStore bucket (folder); a null id stands for all media.
 */
public class Album {
    /**
     * Null for the all-media album that AlbumCursorLoader puts first.
     */
    private final String id;
    private final String name;
    private final Uri cover;
    /**
     * Number of matching items counted when the albums were loaded.
     */
    private final int count;

    public Album(String id, String name, Uri cover, int count) {
        this.id = id;
        this.name = name;
        this.cover = cover;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Uri getCover() {
        return cover;
    }

    public int getCount() {
        return count;
    }
}
