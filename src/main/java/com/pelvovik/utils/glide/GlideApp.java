/*
 * Returns Glide's request manager for a view; the private constructor blocks instances.
 */
package com.pelvovik.utils.glide;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * The SDK's entry to Glide.
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static RequestManager with(View view) {
        return Glide.with(view);
    }
}
