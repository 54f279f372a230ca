/*
 * Loads the media items of one album off the main thread. load tells the callback it is starting,
 * cancels any earlier task, builds a MediaCursorLoader for the album and runs it in an AsyncTask.
 * The task returns the list to MediaListCallback on the main thread. init must be called first to
 * set the activity, options and callback.
 */
package com.solnero.lansongfunc.media.loader;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

public class MediaListLoader {
    private FragmentActivity activity;
    private MediaOptions options;
    private MediaListCallback callbacks;

    private MediaLoadTask task;

    public MediaListLoader() {
    }

    /**
     * The cursor loader comes in as the execute argument. The only state the task keeps is the
     * callback.
     */
    private static class MediaLoadTask extends AsyncTask<MediaCursorLoader, Void, List<MediaItem>> {
        private final MediaListCallback callback;

        private MediaLoadTask(MediaListCallback callback) {
            this.callback = callback;
        }

        @Override
        protected List<MediaItem> doInBackground(MediaCursorLoader... loaders) {
            // With no usable loader the task returns an empty list instead of failing.
            if (loaders == null || loaders.length == 0 || loaders[0] == null) return new ArrayList<>();
            try {
                return loaders[0].loadMedia();
            } catch (Exception e) {
                // A failed load gives the callback an empty list.
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<MediaItem> list) {
            // A cancelled task skips this, so only the newest load reaches the callback.
            callback.onMediaLoaded(list);
        }
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public void load(Album album) {
        // onPreLoad runs at once on the calling thread, before the old task is cancelled, so the
        // caller can show a loading state.
        callbacks.onPreLoad();
        cancelTask();
        task = new MediaLoadTask(callbacks);
        MediaCursorLoader loader = MediaCursorLoader.newInstance(activity, options, album);
        if (task != null) {
            task.execute(loader);
        }
    }

    public void init(FragmentActivity activity, MediaListCallback callback, MediaOptions options) {
        this.activity = activity;
        this.options = options;
        this.callbacks = callback;
    }

    public void cancel() {
        cancelTask();
    }

    public interface MediaListCallback {
        void onPreLoad();

        void onMediaLoaded(List<MediaItem> items);
    }
}
