// Stand-in for the native editor core of the AlvaZa engine, which can't be had: probes media
// with the Android framework (BitmapFactory, MediaMetadataRetriever) and keeps state in Java; no
// native code is reached. isInitialized() is AlvaZa's set-up flag.
package com.alvaza.internal.editor;

import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.alvaza.AlvaZa;
import com.alvaza.internal.editor.modal.AudioConfiguration;
import com.alvaza.internal.editor.modal.ExportConfiguration2;

import java.io.File;

public class EnhanceVideoEditor {
    /**
     * Media shown in place of a source file that is missing.
     */
    private static final String FALLBACK_PATH = "asset:///ending.jpg";

    public static boolean isInitialized() {
        return AlvaZa.isInitialized();
    }

    public static String getFallbackPath() {
        return FALLBACK_PATH;
    }

    /**
     * Files and asset:/// paths of the app's assets count as present.
     */
    public static boolean fileExists(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("asset:///")) {
            if (AlvaZa.getContext() == null) {
                return false;
            }
            try {
                AlvaZa.getContext().getAssets().open(path.substring("asset:///".length())).close();
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return new File(path).isFile();
    }

    /**
     * Probes a media file into info (size, frame rate, bit rate, time range) and audio.
     *
     * @return the duration in ms, or a negative value when the file can't be read
     */
    public static int getMediaInfo(String path, ExportConfiguration2 info, AudioConfiguration audio) {
        if (!fileExists(path)) {
            return -1;
        }
        if (path.startsWith("asset:///")) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            try (java.io.InputStream in = AlvaZa.getContext().getAssets()
                    .open(path.substring("asset:///".length()))) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return -1;
            }
            return imageInfo(options, info);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0 && options.outHeight > 0) {
            return imageInfo(options, info);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            int duration = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            if (info != null) {
                info.setSize(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)),
                        parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
                info.setBitRate(parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)));
                info.setTimeRange(0, duration);
            }
            return duration;
        } catch (RuntimeException e) {
            return -1;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    private static int imageInfo(BitmapFactory.Options options, ExportConfiguration2 info) {
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return -1;
        }
        if (info != null) {
            info.setSize(options.outWidth, options.outHeight);
            info.setTimeRange(0, 0);
        }
        return 0;
    }

    private static int parse(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
