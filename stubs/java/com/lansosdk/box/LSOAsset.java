// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: an asset is a file whose
// size (and, for video, duration) Android's MediaMetadataRetriever or BitmapFactory can read.
package com.lansosdk.box;

import android.graphics.BitmapFactory;

import com.lansosdk.videoeditor.MediaInfo;

import java.io.File;

public class LSOAsset {
    private final String path;
    private final int width;
    private final int height;
    private final long durationUs;
    private final boolean video;

    /**
     * Throws when the file is missing or is neither a readable video nor an image.
     */
    public LSOAsset(String path) throws Exception {
        if (path == null || path.isEmpty()) throw new Exception("LSOAsset: empty path");
        if (path.startsWith("file://")) path = path.substring("file://".length());
        if (!new File(path).isFile()) throw new Exception("LSOAsset: file not found " + path);
        this.path = path;
        MediaInfo info = new MediaInfo(path);
        if (info.prepare()) {
            video = true;
            width = info.getWidth();
            height = info.getHeight();
            durationUs = (long) (info.vDuration * 1_000_000L);
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new Exception("LSOAsset: unsupported file " + path);
        }
        video = false;
        width = options.outWidth;
        height = options.outHeight;
        durationUs = 0;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public long getDurationUs() {
        return durationUs;
    }

    public boolean isVideo() {
        return video;
    }

    @Override
    public String toString() {
        return "LSOAsset{" + path + " " + width + "x" + height + "}";
    }
}
