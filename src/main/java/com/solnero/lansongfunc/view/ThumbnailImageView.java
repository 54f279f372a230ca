/*
 * Fills the view with seven equal-width video frames taken at evenly spaced times, extracted on a
 * worker thread and drawn left to right as they arrive. For each slot, run() tries the image
 * cache, then the nearest key frame, then the exact frame, and finally an error icon; only real
 * frames are cached. Both the worker and onDraw access the thumbnails list under its lock. The
 * generation counter stops an older run from adding frames once a newer run has started.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.lansosdk.videoeditor.R;

import lib.video.common.media.cache.CacheKeys;
import lib.video.common.media.cache.ImageCacheManager;

import java.util.ArrayList;
import java.util.List;

class ThumbnailImageView extends View implements Runnable{
    /**
     * Number of slots; the width and the duration are each split by this count.
     */
    private static final int N_THUMBNAIL = 7;

    private int viewWidth;
    private int viewHeight;
    private int frameWidth;
    private String videoPath;

    private List<Bitmap> thumbnails = new ArrayList<>();
    // Guarded by thumbnails; identifies the latest extraction run.
    private int generation;

    private Paint paint;

    public ThumbnailImageView(Context context) {
        super(context);

    }

    /**
     * 多次解析视频获取缩略图的方式
     * @param videoPath 视频路径
     */
    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
        // Posting starts the thread from the view's message queue, which gives measurement a
        // chance to set frameWidth first. Every call starts another thread.
        post(()->{
            new Thread(this).start();
        });
    }


    /**
     * Written on the UI thread and read by the worker; once it is true, the extraction loop stops
     * before its next slot.
     */
    private volatile boolean detached;
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if(viewWidth==0||viewHeight==0){
            viewWidth = getMeasuredWidth();
            viewHeight = getMeasuredHeight();
            frameWidth = viewWidth/N_THUMBNAIL;
            paint = new Paint();
            paint.setAntiAlias(true);
        }

        synchronized (thumbnails) {
            if (thumbnails.size()==0)
                return;

            for(int i=0; i<thumbnails.size(); i++){
                // Slot i spans i × frameWidth to (i + 1) × frameWidth; a 700 px view gives 100 px
                // slots, and each bitmap is stretched to fill its rect.
                RectF rect = new RectF(i*frameWidth,0,(i+1)*frameWidth,viewHeight);
                try {
                    canvas.drawBitmap(thumbnails.get(i),null,rect,paint);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Deprecated
    public void setThumbnails(List<Bitmap> thumbnails) {
        synchronized (this.thumbnails) {
            this.thumbnails.clear();
            // Uses the same lock as the worker and onDraw; postInvalidate allows calls from any
            // thread.
            this.thumbnails.addAll(thumbnails);
        }
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        frameWidth = viewWidth/7;
    }

    /**
     * for 多次解析视频获取缩略图的方式
     */
    @Override
    public void run() {
        try {
            if(frameWidth==0){
                frameWidth = getWidth()/7;
                viewHeight = getHeight();
            }
            long time = System.currentTimeMillis();
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
            retriever.setDataSource(videoPath);
            String timeStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration is in milliseconds. A missing or non-numeric value throws here, and
            // the failure is logged on the worker thread.
            long duration = Long.parseLong(timeStr);
            Log.d("onThumbnailBitmap", "run() called" + duration * 1000);
            final int gen;
            synchronized (thumbnails) {
                // Bumps generation and empties the list, so any older run still going is refused
                // at the check below.
                gen = ++generation;
                thumbnails.clear();
            }
            for (int index = 0; index < N_THUMBNAIL && !detached; index++) {
                String key = buildCacheKey(videoPath, index);
                Bitmap bitmap = ImageCacheManager.getInstance().getBitmap(key);
                if (bitmap == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        // Asks for a frame already scaled to one slot; OPTION_CLOSEST_SYNC takes
                        // the nearest key frame.
                        bitmap = retriever.getScaledFrameAtTime(computeFrameTime(index, duration), MediaMetadataRetriever.OPTION_CLOSEST_SYNC, frameWidth, viewHeight);
                    } else {
                        bitmap = retriever.getFrameAtTime(computeFrameTime(index, duration), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, frameWidth, viewHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                    }
                }
                // If the key-frame attempt returned nothing, this retries with OPTION_CLOSEST,
                // which seeks to the exact time.
                if (bitmap == null) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                        bitmap = retriever.getScaledFrameAtTime(computeFrameTime(index, duration), MediaMetadataRetriever.OPTION_CLOSEST, frameWidth, viewHeight);
                    } else {
                        bitmap = retriever.getFrameAtTime(computeFrameTime(index, duration), MediaMetadataRetriever.OPTION_CLOSEST);
                        if (bitmap != null) {
                            bitmap = ThumbnailUtils.extractThumbnail(bitmap, frameWidth, viewHeight, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
                        }
                    }
                }
                // On failure, the error icon fills the slot, so later frames keep their positions.
                if (bitmap != null && !bitmap.isRecycled()) {
                    ImageCacheManager.getInstance().putBitmap(key, bitmap, true);
                } else {
                    bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_error);
                }

                synchronized (thumbnails) {
                    // A newer run has started, so this one stops without adding its frame.
                    if (gen != generation) {
                        break;
                    }
                    thumbnails.add(bitmap);
                }
                postInvalidate();
            }
            } finally {
                // The retriever is released in finally, so it is freed even when extraction
                // throws.
                retriever.release();
            }
            Log.d("qianjujun", "run() called" + (System.currentTimeMillis() - time));
        } catch (Throwable throwable) {
            Log.e("onThumbnailBitmap", "run() failed", throwable);
        }
    }


    private long computeFrameTime(int index, long duration) {
        // The duration is in milliseconds and the retriever takes microseconds, hence the × 1000.
        double step = duration * 1000d / N_THUMBNAIL;
        return roundTime((long) (index * step), step);
    }

    protected long roundTime(long frameTime, double step) {
            // Adds half a step so each frame comes from the middle of its slot: a 7000 ms video
            // gives times of 500,000, 1,500,000 … 6,500,000 µs.
            return (long) (frameTime + step / 2d);
    }

    protected String buildCacheKey(String videoPath, int index) {
        return CacheKeys.keyOf(videoPath) + "-index-" + index;
    }
}
