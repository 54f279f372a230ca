/*
 * Loads the album list off the main thread. An AsyncTask calls AlbumCursorLoader.loadAlbums in the
 * background and hands the list to an AlbumsCallback on the main thread. init must be called
 * before load, because load reads the activity, options and callback it stores. Each load cancels
 * the previous task first.
 */
package com.solnero.lansongfunc.media.loader;

import android.os.AsyncTask;

import androidx.fragment.app.FragmentActivity;

import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;

import java.util.ArrayList;
import java.util.List;

public class AlbumListLoader {

    private FragmentActivity activity;

    private AlbumsCallback callback;

    private AlbumLoadTask task;

    private MediaOptions options;

    public AlbumListLoader() {
    }

    /**
     * The class is static, so it holds no reference to the outer loader. It captures the cursor
     * loader and the callback when it is created.
     */
    private static class AlbumLoadTask extends AsyncTask<Void, Void, List<Album>> {
        private final AlbumCursorLoader loader;
        private final AlbumsCallback callback;

        public AlbumLoadTask(AlbumCursorLoader loader, AlbumsCallback callback) {
            this.loader = loader;
            this.callback = callback;
        }

        @Override
        protected List<Album> doInBackground(Void... voids) {
            try {
                return loader.loadAlbums();
            } catch (Exception e) {
                // Any exception while loading becomes an empty list, so the callback gets a list
                // with nothing in it instead of an error.
                return new ArrayList<>();
            }
        }

        @Override
        protected void onPostExecute(List<Album> albums) {
            // AsyncTask skips onPostExecute for a cancelled task, so a load replaced by a newer
            // one never reaches the callback.
            callback.onAlbumsLoaded(albums);
        }
    }

    private void cancelTask() {
        if (task != null) {
            task.cancel(true);
        }
    }

    public void load() {
        // Cancelling first keeps an older, slower load from delivering after this one.
        cancelTask();
        task = new AlbumLoadTask(AlbumCursorLoader.newInstance(activity, options), callback);
        task.execute();
    }

    public void init(FragmentActivity activity, AlbumsCallback callback, MediaOptions options) {
        this.activity = activity;
        this.callback = callback;
        this.options = options;
    }

    public void cancel() {
        cancelTask();
    }

    public interface AlbumsCallback {
        void onAlbumsLoaded(List<Album> albums);
    }
}
