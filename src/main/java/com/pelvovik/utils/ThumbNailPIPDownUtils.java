/*
 * Each media path is loaded once into its own VirtualVideo by prepare and stored in a map shared
 * by all callers. downloadImage finds that engine again from the thumbnail key. It marks the key
 * as loading in ThumbNailCache, takes the frame on a worker thread and stores the bitmap in the
 * cache. addCollageInfo must run before down or downloadImage: it sets the context, and without a
 * context they return at once.
 */
package com.pelvovik.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.pelvovik.listener.IThumbNailListener;
import com.pelvovik.model.CollageInfo;
import com.pelvovik.model.ThumbInfo;
import com.pelvovik.utils.cache.ThumbNailCache;

import java.util.HashMap;
import java.util.List;

/**
 * Thumbnails of the picture-in-picture rows: each media path gets a private VirtualVideo holding
 * just that media, and frames go into ThumbNailCache under CollageInfo.getKey(time).
 */
public class ThumbNailPIPDownUtils {

    private static final String KEY_SEPARATOR = "_pip_";
    private static ThumbNailPIPDownUtils sInstance;

    /**
     * One engine per media path, guarded by this object's lock; entries are never removed here.
     */
    private final HashMap<String, VirtualVideo> mVideos = new HashMap<>();
    private Context mContext;
    private IThumbNailListener mListener;

    private ThumbNailPIPDownUtils() {
    }

    public static synchronized ThumbNailPIPDownUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ThumbNailPIPDownUtils();
        }
        return sInstance;
    }

    /**
     * Prepares the layer at index (-2: all of them) and loads its thumbnails; listener.prepared
     * runs on the main thread after each batch.
     */
    public void addCollageInfo(Context context, List<CollageInfo> collageInfos, int index, IThumbNailListener listener) {
        // The application context is kept, since the engines and worker tasks outlive any page. A
        // later call replaces both the context and the listener for every task still pending.
        mContext = context.getApplicationContext();
        mListener = listener;
        if (collageInfos == null) {
            return;
        }
        // Any other index outside the list is ignored.
        if (index == -2) {
            for (CollageInfo info : collageInfos) {
                down(info);
            }
        } else if (index >= 0 && index < collageInfos.size()) {
            down(collageInfos.get(index));
        }
    }

    /**
     * Loads every thumbnail of the layer that is not cached yet.
     */
    public void down(CollageInfo info) {
        if (info == null || info.getMediaObject() == null || mContext == null) {
            return;
        }
        prepare(info.getMediaObject());
        for (int time : info.getTime()) {
            downloadImage(info.getThumbTime(time), info.getKey(time));
        }
    }

    /**
     * Synchronized on the same lock as the lookup in downloadImage, so a worker never sees a
     * half-filled map.
     */
    private synchronized VirtualVideo prepare(MediaObject media) {
        String path = media.getMediaPath();
        VirtualVideo video = mVideos.get(path);
        if (video == null) {
            MediaObject copy = media.clone();
            // The copy spans the media's whole intrinsic length on the timeline too, so a
            // thumbnail time is measured from the start of the media file.
            copy.setTimeRange(0, copy.getIntrinsicDuration());
            copy.setTimelineRange(0, copy.getIntrinsicDuration());
            Scene scene = VirtualVideo.createScene();
            scene.addMedia(copy);
            video = new VirtualVideo();
            video.addScene(scene);
            mVideos.put(path, video);
        }
        return video;
    }

    /**
     * Loads one thumbnail: the frame at time (ms) of the media the key names.
     */
    public void downloadImage(final int time, final String key) {
        if (key == null || mContext == null) {
            return;
        }
        ThumbInfo cached = ThumbNailCache.getInstance().getMemoryCache(key);
        // Any memory entry, including the loading placeholder set below, counts as handled, so the
        // same key is never queued twice.
        if (cached != null || ThumbNailCache.getInstance().getCache(key) != null) {
            return;
        }
        // Everything before the last "_pip_" is used as the media path for the map lookup. A key
        // without that separator, or one whose path was never prepared, loads nothing.
        int separator = key.lastIndexOf(KEY_SEPARATOR);
        if (separator < 0) {
            return;
        }
        final VirtualVideo video;
        synchronized (this) {
            video = mVideos.get(key.substring(0, separator));
        }
        if (video == null) {
            return;
        }
        // The placeholder goes in before the task is queued, so calls made meanwhile stop at the
        // check above.
        ThumbInfo loading = new ThumbInfo(null);
        loading.setIsloading(true);
        ThumbNailCache.getInstance().addMemoryCache(key, loading);
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            boolean mDone;

            @Override
            public void onBackground() {
                Bitmap bitmap = Bitmap.createBitmap(EditValueUtils.PIP_WIDTH, EditValueUtils.PIP_HEIGHT, Bitmap.Config.ARGB_8888);
                mDone = video.getSnapshot(mContext, Utils.ms2s(time), bitmap, false);
                if (mDone) {
                    ThumbNailCache.getInstance().addCache(key, bitmap);
                } else {
                    bitmap.recycle();
                }
                // The placeholder is replaced whether the frame worked or not. A failed key
                // therefore stays marked and is not requested again while this entry remains.
                ThumbInfo info = new ThumbInfo(null);
                info.setIsloading(false);
                ThumbNailCache.getInstance().addMemoryCache(key, info);
            }

            @Override
            public void onEnd() {
                // Only a stored frame wakes the listener.
                if (mDone && mListener != null) {
                    mListener.prepared();
                }
            }
        });
    }
}
