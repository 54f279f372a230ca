package com.pelvovik.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.alvaza.VirtualVideo;
import com.alvaza.base.lib.utils.ThreadPoolUtils;
import com.alvaza.models.Scene;
import com.pelvovik.listener.IThumbNailListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Thumbnails of the main track: a private copy of the scenes is loaded into its own VirtualVideo
 * (so the preview is not disturbed) and frames are taken from it on worker threads.
 */
public class ThumbNailDownUtils {

    private static ThumbNailDownUtils sInstance;

    private VirtualVideo mVirtualVideo;

    private ThumbNailDownUtils() {
    }

    public static synchronized ThumbNailDownUtils getInstance() {
        if (sInstance == null) {
            sInstance = new ThumbNailDownUtils();
        }
        return sInstance;
    }

    /**
     * Loads copies of the scenes; listener.prepared runs on the main thread once frames can be
     * taken.
     */
    public void addScene(Context context, List<Scene> sceneList, final IThumbNailListener listener) {
        final List<Scene> scenes = new ArrayList<>();
        if (sceneList != null) {
            for (Scene scene : sceneList) {
                scenes.add(scene.clone());
            }
        }
        ThreadPoolUtils.execute(new ThreadPoolUtils.ThreadPoolRunnable() {
            @Override
            public void onBackground() {
                VirtualVideo video = new VirtualVideo();
                for (Scene scene : scenes) {
                    video.addScene(scene);
                }
                synchronized (ThumbNailDownUtils.this) {
                    if (mVirtualVideo != null) {
                        mVirtualVideo.release();
                    }
                    mVirtualVideo = video;
                }
            }

            @Override
            public void onEnd() {
                if (listener != null) {
                    listener.prepared();
                }
            }
        });
    }

    /**
     * Takes the frame at time (ms) into bitmap, scaled to its size. Runs on the caller's
     * (worker) thread.
     *
     * @param exMode whether the frame is taken with the editing effects
     * The frame is taken under the lock, so addScene can't release the engine meanwhile.
     *
     * @return false when no scenes are loaded or the engine could not take the frame
     */
    public boolean getSnapshot(Context context, int time, Bitmap bitmap, boolean exMode) {
        synchronized (this) {
            VirtualVideo video = mVirtualVideo;
            if (video == null || bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            return video.getSnapshot(context, Utils.ms2s(time), bitmap, exMode);
        }
    }
}
