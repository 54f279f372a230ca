package com.pelvovik.model;

import android.graphics.Bitmap;

/**
 * A cached timeline thumbnail, or the marker of one being loaded (no bitmap yet).
 */
public class ThumbInfo {

    private Bitmap bmp;
    private boolean isloading;

    public ThumbInfo(Bitmap bmp) {
        this.bmp = bmp;
    }

    public Bitmap getBmp() {
        return bmp;
    }

    public boolean isIsloading() {
        return isloading;
    }

    public void setIsloading(boolean isloading) {
        this.isloading = isloading;
    }
}
