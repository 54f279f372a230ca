package com.pelvovik.utils.glide;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Loads covers into image views: a drawable id, or a path / URL (a string of digits is read as a
 * drawable id, as the "none" entries carry their icons that way).
 */
public class GlideUtils {

    public static void setCover(ImageView imageView, int resId) {
        Glide.with(imageView).load(resId).into(imageView);
    }

    public static void setCover(ImageView imageView, String cover) {
        if (TextUtils.isEmpty(cover)) {
            imageView.setImageDrawable(null);
        } else if (TextUtils.isDigitsOnly(cover)) {
            setCover(imageView, Integer.parseInt(cover));
        } else {
            Glide.with(imageView).load(cover).into(imageView);
        }
    }

    /**
     * @param radiusDp corner radius, dp
     */
    public static void setCover(ImageView imageView, String cover, int radiusDp) {
        if (TextUtils.isEmpty(cover)) {
            imageView.setImageDrawable(null);
            return;
        }
        int radius = Math.max(1, (int) (radiusDp * imageView.getResources().getDisplayMetrics().density));
        Object model = TextUtils.isDigitsOnly(cover) ? (Object) Integer.valueOf(cover) : cover;
        Glide.with(imageView).load(model).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }
}
