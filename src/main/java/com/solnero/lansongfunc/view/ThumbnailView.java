/*
 * Stacks a thumbnail strip and a ThumbnailSeekBar in one FrameLayout and forwards its public calls
 * to one or the other. The strip is sized and inset to match the seek bar's track and handle
 * sizes, so thumbnails sit between the handles.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lansosdk.videoeditor.R;

import java.util.List;

public class ThumbnailView extends FrameLayout {
    private ThumbnailSeekBar seekBar;
    private ThumbnailImageView imageView;

    public ThumbnailView(@NonNull Context context) {
        super(context);
        initLayout(context);
    }

    /**
     * Side margins are the dimension the seek bar uses as its handle width minus its stroke width.
     * The height is the seek bar's track height, centered, so the strip lines up with the track.
     */
    private void initLayout(Context context) {
        int padding = getResources().getDimensionPixelOffset(R.dimen.q52);
        int handle_width = getResources().getDimensionPixelOffset(R.dimen.q6);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = params.rightMargin = padding - handle_width;
        params.gravity = Gravity.CENTER;
        params.height = getResources().getDimensionPixelOffset(R.dimen.q180);
        imageView = new ThumbnailImageView(context);
        addView(imageView, params);

        // Added second so it draws above the strip and gets touches first.
        seekBar = new ThumbnailSeekBar(context);
        // MATCH_PARENT width and WRAP_CONTENT height; the seek bar reports its own height in
        // onMeasure.
        LayoutParams params1 = new LayoutParams(-1, -2);
        addView(seekBar, params1);
    }

    public void adjustTime(long timeUs, long total) {
        seekBar.adjustTime(timeUs, total);
    }

    /**
     * Throws if called before the seek bar has been laid out.
     */
    public void setDuration(long duration) {
        seekBar.setDuration(duration);
    }

    public void setImageList(List<Bitmap> list) {
        imageView.setThumbnails(list);
    }

    public void setKeepMiddle(boolean keep) {
        seekBar.setKeepMiddle(keep);
    }

    public void setLastProgress(float progress) {
        seekBar.setLastProgress(progress);
    }

    public void setOnScrollBorderListener(ThumbnailSeekBar.OnScrollBorderListener l) {
        seekBar.setOnScrollBorderListener(l);
    }

    public void setProgress(float progress) {
        seekBar.setProgress(progress);
    }

    public void setVideoPath(String path) {
        imageView.setVideoPath(path);
    }


    public ThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initLayout(context);
    }

    public ThumbnailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initLayout(context);
    }

}
