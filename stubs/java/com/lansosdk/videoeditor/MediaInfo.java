// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had: reads what Android's
// MediaMetadataRetriever and MediaExtractor give for a file; only the members this app calls.
package com.lansosdk.videoeditor;

import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.util.Log;

import java.io.File;

public class MediaInfo {
    public final String filePath;
    public int vWidth;
    public int vHeight;
    public int vRotateAngle;
    /** seconds */
    public float vDuration;
    public float vFrameRate;
    public int vBitRate;
    public int aBitRate;
    public long fileLength;
    public boolean hasVideo;
    public boolean hasAudio;

    public MediaInfo(String path) {
        this.filePath = path;
    }

    /**
     * Returns false when the file is missing or holds no readable video track.
     */
    public boolean prepare() {
        if (filePath == null) return false;
        File file = new File(filePath);
        if (!file.isFile()) return false;
        fileLength = file.length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(filePath);
            vWidth = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            vHeight = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            vRotateAngle = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            long durationMs = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            vDuration = durationMs / 1000f;
            int bitrate = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE));
            hasVideo = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO)) || (vWidth > 0 && vHeight > 0);
            hasAudio = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO));
            int frameCount = parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT));
            if (frameCount > 0 && vDuration > 0) vFrameRate = frameCount / vDuration;
            readTrackFormats();
            if (bitrate <= 0 && vDuration > 0) bitrate = (int) (fileLength * 8 / vDuration);
            vBitRate = Math.max(0, bitrate - aBitRate);
        } catch (Exception e) {
            Log.e("MediaInfo", "prepare failed for " + filePath, e);
            return false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        return hasVideo && vWidth > 0 && vHeight > 0;
    }

    private void readTrackFormats() {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(filePath);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                MediaFormat format = extractor.getTrackFormat(i);
                String mime = format.getString(MediaFormat.KEY_MIME);
                if (mime == null) continue;
                if (mime.startsWith("audio/")) {
                    hasAudio = true;
                    if (format.containsKey(MediaFormat.KEY_BIT_RATE)) aBitRate = format.getInteger(MediaFormat.KEY_BIT_RATE);
                } else if (mime.startsWith("video/") && vFrameRate <= 0 && format.containsKey(MediaFormat.KEY_FRAME_RATE)) {
                    vFrameRate = format.getInteger(MediaFormat.KEY_FRAME_RATE);
                }
            }
        } catch (Exception e) {
            Log.w("MediaInfo", "no track formats for " + filePath);
        } finally {
            extractor.release();
        }
    }

    private static int parseInt(String value) {
        if (value == null) return 0;
        try {
            return (int) Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Display width: the stored size turned by the rotation tag. */
    public int getWidth() {
        return (vRotateAngle == 90 || vRotateAngle == 270) ? vHeight : vWidth;
    }

    public int getHeight() {
        return (vRotateAngle == 90 || vRotateAngle == 270) ? vWidth : vHeight;
    }

    @Override
    public String toString() {
        return "MediaInfo{" + filePath + " " + getWidth() + "x" + getHeight() + " " + vDuration + "s}";
    }
}
