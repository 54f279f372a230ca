/*
 * Builds the album list with one MediaStore query that uses the same filter as MediaCursorLoader,
 * sorted newest first. Each row is counted into a running total and into an entry for its bucket.
 * The newest row of each group becomes that album's cover. The all-media album comes first, then
 * the buckets in the order their newest item appeared.
 */
package com.solnero.lansongfunc.media.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the media the options allow by MediaStore bucket. The first album, with a null id, holds
 * everything, so the list always has at least one album.
 */
public class AlbumCursorLoader {
    private final Context context;
    private final MediaOptions options;

    private AlbumCursorLoader(Context context, MediaOptions options) {
        // The application context is kept instead of the one passed in.
        this.context = context.getApplicationContext();
        this.options = options;
    }

    public static AlbumCursorLoader newInstance(Context context, MediaOptions options) {
        return new AlbumCursorLoader(context, options);
    }

    private String allAlbumName() {
        // Uses the same column-count mapping as MediaCursorLoader.buildSelection, so the name
        // matches what is listed: 1 videos, 2 images, anything else both.
        int columnCount = options == null ? 3 : options.getColumnCount();
        if (columnCount == 1) return context.getString(R.string.sdk_all_video);
        if (columnCount == 2) return context.getString(R.string.sdk_all_image);
        return context.getString(R.string.sdk_all);
    }

    public List<Album> loadAlbums() {
        String[] projection = {MediaStore.Files.FileColumns._ID, "bucket_id", "bucket_display_name"};
        // Insertion order keeps the buckets sorted by their newest item.
        Map<String, Object[]> buckets = new LinkedHashMap<>();
        Uri allCover = null;
        int total = 0;
        try (Cursor cursor = context.getContentResolver().query(MediaCursorLoader.FILES_URI, projection,
                MediaCursorLoader.buildSelection(options), null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    Uri uri = ContentUris.withAppendedId(MediaCursorLoader.FILES_URI, cursor.getLong(0));
                    // Rows arrive newest first, so the first row is the all-media cover.
                    if (allCover == null) allCover = uri;
                    total++;
                    String bucketId = cursor.getString(1);
                    // Rows without a bucket id still count in the total but join no album.
                    if (bucketId == null) continue;
                    Object[] bucket = buckets.get(bucketId);
                    if (bucket == null) {
                        // name, cover (newest), count
                        bucket = new Object[]{cursor.getString(2), uri, 0};
                        buckets.put(bucketId, bucket);
                    }
                    // Example: rows A in x, B in y, C in x give all-media 3 with cover A, x 2 with
                    // cover A, and y 1 with cover B.
                    bucket[2] = (Integer) bucket[2] + 1;
                }
            }
        }
        List<Album> albums = new ArrayList<>();
        // Added even when the query returns null or no rows, in which case its cover is null and
        // its count 0.
        albums.add(new Album(null, allAlbumName(), allCover, total));
        for (Map.Entry<String, Object[]> entry : buckets.entrySet()) {
            Object[] b = entry.getValue();
            albums.add(new Album(entry.getKey(), (String) b[0], (Uri) b[1], (Integer) b[2]));
        }
        return albums;
    }
}
