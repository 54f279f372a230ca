// Stand-in for the AlvaZa engine's drawing layer (com.alvaza.graphics), whose native library can't
// be had: bitmaps are decoded with the Android framework.
package com.alvaza.graphics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class BitmapExFactory {

    private BitmapExFactory() {
    }

    /**
     * @return the decoded bitmap, or null when the file can't be decoded
     */
    public static Bitmap decodeFile(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }
}
