package com.pelvovik.utils.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.pelvovik.model.ThumbInfo;

/**
 * Thumbnails of the editor timelines by key (media path and time): bitmaps in an LRU cache
 * bounded to an eighth of the heap, plus the loading state of each key.
 */
public class ThumbNailCache {

    private static ThumbNailCache sInstance;

    private final LruCache<String, Bitmap> mBitmaps;
    private final LruCache<String, ThumbInfo> mInfos = new LruCache<>(2000);

    private ThumbNailCache() {
        int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
        mBitmaps = new LruCache<String, Bitmap>(maxKb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public static synchronized ThumbNailCache getInstance() {
        if (sInstance == null)
            sInstance = new ThumbNailCache();
        return sInstance;
    }

    /**
     * @return the bitmap, or null when none or it was recycled
     */
    public Bitmap getCache(String key) {
        Bitmap bitmap = mBitmaps.get(key);
        if (bitmap != null && bitmap.isRecycled()) {
            mBitmaps.remove(key);
            return null;
        }
        return bitmap;
    }

    public void addCache(String key, Bitmap bitmap) {
        if (key == null || bitmap == null)
            return;
        mBitmaps.put(key, bitmap);
        ThumbInfo info = new ThumbInfo(bitmap);
        mInfos.put(key, info);
    }

    public ThumbInfo getMemoryCache(String key) {
        return mInfos.get(key);
    }

    public void addMemoryCache(String key, ThumbInfo info) {
        if (key == null || info == null)
            return;
        mInfos.put(key, info);
    }
}
