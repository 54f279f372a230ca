package com.alvaza.utils.aefragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;

/**
 * Loads the picture of a fragment layer, scaled down so its longer side is at most the size
 * limit.
 */
public class LayerImageLoader {

    /**
     * An image media's picture, or a video's frame at its trim start; null when it can't be read.
     */
    public static Bitmap load(MediaObject mediaObject, com.do_.do_.a asset, int sizeLimit) {
        if (mediaObject.getMediaType() != MediaType.MEDIA_VIDEO_TYPE) {
            return load(mediaObject.getMediaPath(), asset, sizeLimit);
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(mediaObject.getMediaPath());
            Bitmap frame = retriever.getFrameAtTime((long) (mediaObject.getTrimStart() * 1000000L),
                    MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
            return scale(frame, sizeLimit);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An image file's picture, decoded at the power-of-two size that fits the limit.
     */
    public static Bitmap load(String path, com.do_.do_.a asset, int sizeLimit) {
        if (path == null) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        int longer = Math.max(options.outWidth, options.outHeight);
        while (sizeLimit > 0 && longer / sample > sizeLimit) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return scale(BitmapFactory.decodeFile(path, options), sizeLimit);
    }

    private static Bitmap scale(Bitmap bitmap, int sizeLimit) {
        if (bitmap == null || sizeLimit <= 0) {
            return bitmap;
        }
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longer <= sizeLimit) {
            return bitmap;
        }
        float ratio = 1f * sizeLimit / longer;
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (bitmap.getWidth() * ratio)),
                Math.max(1, (int) (bitmap.getHeight() * ratio)), true);
    }
}
