/*
 * Provides an abstract AsyncTaskLoader that queries a ContentResolver and turns the cursor into a
 * list of beans. Subclasses in this package set uri, projection, selection, selectionArgs and
 * sortOrder, and they implement convertCursor. loadInBackground runs the query on a worker thread.
 * cancelLoadInBackground aborts a running query through the shared CancellationSignal, and both
 * methods lock on this to reach it. The last delivered list is cached in data, so onStartLoading
 * can show it again and only reload when content changed or nothing is cached.
 */
package com.solnero.lansongfunc.media.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.content.ContentResolverCompat;
import androidx.core.os.CancellationSignal;
import androidx.core.os.OperationCanceledException;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseCursorToBeanLoader<T> extends AsyncTaskLoader<List<T>> {

    protected BaseCursorToBeanLoader(Context context) {
        super(context);
    }

    // Runs on a worker thread
    @Override
    public List<T> loadInBackground() {
        // The cancel check and the creation of the signal happen under one lock, so a cancel from
        // another thread can't slip in between them unseen.
        synchronized (this) {
            if (isLoadInBackgroundCanceled()) {
                throw new OperationCanceledException();
            }

            cancellationSignal = new CancellationSignal();
        }

        try {
            // Passing the signal lets cancelLoadInBackground stop the query while it is still
            // running.
            Cursor cursor = ContentResolverCompat.query(getContext().getContentResolver(),
                    //this uri
                    uri,
                    //The projection columns to return
                    projection,
                    //The selection clause for the where clause. (Excluding the WHERE itself)
                    selection,
                    //The values to be used for the placeholders(?) in the selection clause
                    selectionArgs,
                    //The sort order for the rows to retrieve
                    sortOrder,
                    cancellationSignal);

            if (cursor != null) {
                try {
                    // Ensure the cursor window is filled.
                    cursor.getCount();
                    cursor.registerContentObserver(observer);
                } catch (RuntimeException ex) {
                    // The cursor is closed before the exception is rethrown so it is not left
                    // open.
                    cursor.close();
                    throw ex;
                }
            }
            try {
                // The cursor is closed right after conversion, so the beans must copy their values
                // and not keep the cursor.
                List<T> list = convertCursor(cursor);
                cursor.close();
                return list;
            } catch (RuntimeException ex) {
                if (cursor != null) {
                    cursor.close();
                }
                throw ex;
            }
        } catch (Exception e) {
            // A RuntimeException from a cancelled query (OperationCanceledException) or any other
            // failure inside the try ends up as an empty list. The cancel check before the try
            // still throws.
            return new ArrayList<>();
        } finally {
            synchronized (this) {
                // Setting the signal to null under the lock tells cancelLoadInBackground that no
                // query is running any more.
                cancellationSignal = null;
            }
        }
    }

    protected abstract List<T> convertCursor(Cursor cursor);

    @Override
    public void cancelLoadInBackground() {
        super.cancelLoadInBackground();
        synchronized (this) {
            if (cancellationSignal != null) {
                cancellationSignal.cancel();
            }
        }
    }

    @Override
    public void onCanceled(List<T> data) {
        // A cancelled load's result is never delivered, so its contents are dropped.
        if (data != null) {
            data.clear();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        // A reset stops any running load and throws away the cached list, so the next start
        // queries again.
        onStopLoading();
        if (data != null && !data.isEmpty()) {
            data.clear();
        }
        data = null;
    }

    // Runs on the UI thread
    @Override
    public void deliverResult(List<T> data) {
        // Results that arrive after a reset are discarded, not cached.
        if (isReset()) {
            if (data != null) {
                data.clear();
            }
            return;
        }
        // The list is cached even while stopped, so onStartLoading can deliver it later without a
        // new query.
        this.data = data;

        if (isStarted()) {
            super.deliverResult(data);
        }

        if (data != null && data != data && !data.isEmpty()) {
            data.clear();
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // takeContentChanged reports whether a change was noticed while the loader was stopped.
        // Either that or an empty cache forces a fresh query.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    Uri uri;
    String[] projection;
    String selection;
    String[] selectionArgs;
    String sortOrder;
    Loader<List<T>>.ForceLoadContentObserver observer;
    List<T> data;
    CancellationSignal cancellationSignal;
}
