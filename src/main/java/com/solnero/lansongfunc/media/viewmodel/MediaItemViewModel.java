/*
 * Binds each MediaItem to a grid cell. Videos show a cached thumbnail with a duration label, and
 * other items show only the image. formatDuration turns milliseconds into a mm:ss label.
 */
package com.solnero.lansongfunc.media.viewmodel;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solnero.lansongfunc.common.adapter.vm.SingleDbViewModule;
import com.solnero.lansongfunc.media.bean.MediaItem;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmMediaBinding;

public class MediaItemViewModel extends SingleDbViewModule<MediaItem, SdkVmMediaBinding> {

    public static String formatDuration(long duration) {
        // The value is truncated to whole seconds. For example, 125400 ms is 125 s, so m=2 and
        // s=5, giving "02:05". Minutes are not capped, so 3700000 ms gives "61:40".
        int seconds = (int) (duration / 1000);
        int m = seconds / 60;
        int s = seconds % 60;
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(m < 10 ? "0" + m : m).append(":").append(s < 10 ? "0" + s : s);
        return stringBuilder.toString();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.sdk_vm_media;
    }

    @Override
    protected void bindItem(SdkVmMediaBinding binding, MediaItem data, int position, int type) {
        // This is the same exact-"video/mp4" test as MediaItem.isVideo.
        if ("video/mp4".equals(data.getMimeType())) {
            // The frame is decoded at the image view's current size, and all cache forms are kept
            // on disk. A half-size thumbnail loads first.
            Glide.with(binding.image).load(data.getUri())
                    .apply(new RequestOptions().placeholder(R.mipmap.sdk_icon_error)
                    .override(binding.image.getWidth(), binding.image.getHeight())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .dontAnimate())
                    .thumbnail(0.5f)
                    .into(binding.image);
            binding.tvText.setText(formatDuration(data.getDuration()));
            binding.tvText.setVisibility(View.VISIBLE);
            // This draws a 15px blurred shadow, 5px below the text, in translucent black.
            binding.tvText.setShadowLayer(15.0F, 0.0F, 5.0F, 0x90000000);
        } else {
            Glide.with(binding.image).load(data.getUri())
                    .placeholder(R.mipmap.sdk_icon_error)
                    .into(binding.image);
            // GONE hides the label and frees its space for non-video items.
            binding.tvText.setVisibility(View.GONE);
        }
    }

    @Override
    public int getDefaultSpanCount() {
        // This returns 4 as the default span count.
        return 4;
    }
}
