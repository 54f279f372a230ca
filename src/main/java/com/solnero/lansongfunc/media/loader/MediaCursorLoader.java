/*
 * Queries MediaStore files for one album's media, newest first, and turns each row into a
 * MediaItem. buildSelection, also used by AlbumCursorLoader, picks the media types from the
 * options and drops empty files. loadMedia adds a bucket filter and then drops videos outside the
 * options' duration range. The result is a new list, empty when the query returns no cursor.
 */
package com.solnero.lansongfunc.media.loader;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.solnero.lansongfunc.media.MediaOptions;
import com.solnero.lansongfunc.media.bean.Album;
import com.solnero.lansongfunc.media.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the media of one album from MediaStore, newest first. The options' column count picks the
 * kind: 1 videos, 2 images, otherwise both.
 */
public class MediaCursorLoader {
    /**
     * Files table of the external volume, which holds both images and videos, so one query covers
     * both.
     */
    static final Uri FILES_URI = MediaStore.Files.getContentUri("external");

    private final Context context;
    private final MediaOptions options;
    private final Album album;

    private MediaCursorLoader(Context context, MediaOptions options, Album album) {
        this.context = context.getApplicationContext();
        this.options = options;
        this.album = album;
    }

    public static MediaCursorLoader newInstance(Context context, MediaOptions options, Album album) {
        return new MediaCursorLoader(context, options, album);
    }

    /** The media_type clause for the options, plus the MIME filter they carry. */
    static String buildSelection(MediaOptions options) {
        StringBuilder selection = new StringBuilder();
        // Null options count as 3 and select both kinds.
        int columnCount = options == null ? 3 : options.getColumnCount();
        if (columnCount == 1) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
        } else if (columnCount == 2) {
            selection.append(MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
        } else {
            selection.append("(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                    + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE + ")");
        }
        // Zero-byte files are left out for every kind.
        selection.append(" AND " + MediaStore.MediaColumns.SIZE + ">0");
        if (options != null) {
            // MimeSelection adds the MIME filter for the options' media items to the same builder.
            MimeSelection.appendMimeTypeFilter(selection, options.getMediaItems());
        }
        return selection.toString();
    }

    public List<MediaItem> loadMedia() {
        List<MediaItem> result = new ArrayList<>();
        StringBuilder selection = new StringBuilder(buildSelection(options));
        String[] args = null;
        // A null album, or the all-media album with its null id, lists everything; otherwise the
        // bucket id is bound as an argument rather than pasted into the SQL.
        if (album != null && album.getId() != null) {
            selection.append(" AND bucket_id=?");
            args = new String[]{album.getId()};
        }
        String[] projection = {MediaStore.Files.FileColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE,
                MediaStore.MediaColumns.SIZE, "duration"};
        try (Cursor cursor = context.getContentResolver().query(FILES_URI, projection, selection.toString(), args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            if (cursor == null) return result;
            while (cursor.moveToNext()) {
                long id = cursor.getLong(0);
                String mimeType = cursor.getString(2);
                // A null duration reads as 0, which the minimum check below can drop.
                long duration = cursor.isNull(4) ? 0 : cursor.getLong(4);
                // Only rows whose MIME type starts with "video" are checked; images pass whatever
                // their duration.
                if (options != null && mimeType != null && mimeType.startsWith("video")) {
                    if (duration < options.getMinDurationMs()) continue;
                    // A maximum of 0 or less means no upper limit. Example: minimum 1000 and
                    // maximum 0 drop a 500 ms video and keep a 60000 ms one.
                    if (options.getMaxDurationMs() > 0 && duration > options.getMaxDurationMs()) continue;
                }
                MediaItem item = new MediaItem();
                item.setId(id);
                item.setPath(cursor.getString(1));
                item.setMimeType(mimeType);
                item.setSize(cursor.getLong(3));
                item.setDuration(duration);
                // The uri is built from the files table and the row id, the same way as the album
                // covers.
                item.setUri(ContentUris.withAppendedId(FILES_URI, id));
                result.add(item);
            }
        }
        return result;
    }
}
