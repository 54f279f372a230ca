// Stand-in for the AlvaZa engine's native bitmap (com.alvaza.graphics), whose library can't be
// had: it keeps a copy of the pixels in an Android bitmap.
package com.alvaza.graphics;

import android.graphics.Bitmap;

public final class BitmapEx {
    private final Bitmap bitmap;

    private BitmapEx(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    /**
     * A copy of source, so source may be recycled afterwards.
     */
    public static BitmapEx createBitmap(Bitmap source) {
        return new BitmapEx(source.copy(source.getConfig(), false));
    }
}
