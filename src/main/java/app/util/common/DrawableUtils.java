/*
 * Static helpers for drawables and colors: rendering a drawable into a bitmap, tinting a mutated
 * wrapper, and interpolating two ARGB colors channel by channel.
 */
package app.util.common;

import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.DrawableCompat;

public class DrawableUtils {


    public static Bitmap toBitmap(Drawable drawable) {
        int w = drawable.getIntrinsicWidth();
        int h = drawable.getIntrinsicHeight();
        // Opaque drawables get RGB_565, and all others get ARGB_8888 to keep alpha. An intrinsic
        // size of 0 or -1 makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(w, h, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        canvas.save();
        // The white fill is clipped to leave 10 px strips at the left and right edges. The restore
        // removes that clip before the drawable is drawn over the full bitmap.
        Rect rect = new Rect(10, 0, w - 10, h);
        canvas.clipRect(rect);
        canvas.drawColor(Color.WHITE);
        canvas.restore();
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        final Drawable wrappedDrawable = DrawableCompat.wrap(drawable);
        DrawableCompat.setHotspot(wrappedDrawable, 10, 10);
        // mutate() keeps the tint from spreading to other drawables that share the same constant
        // state.
        final Drawable mutableDrawable = wrappedDrawable.mutate();
        DrawableCompat.setTintList(mutableDrawable, colorStateList);
        DrawableCompat.setTintMode(mutableDrawable, PorterDuff.Mode.SRC_ATOP);
        return mutableDrawable;
    }

    /**
     * Each channel moves from color1 toward color2 by rate and truncates toward zero, so rate 0
     * gives color1 and rate 1 gives color2. For example, rate 0.5 from 0xFF000000 to 0xFFFFFFFF
     * gives red 0+(int)(255*0.5)=127, so 0xFF7F7F7F.
     */
    public static int blendColor(float rate, int color1, int color2) {
        int alpha1 = (color1 >> 24) & 0xFF;
        int r1 = (color1 >> 16) & 0xFF;
        int g1 = (color1 >> 8) & 0xFF;
        int b1 = color1 & 0xFF;

        int alpha = alpha1 + (int) ((((color2 >> 24) & 0xFF) - alpha1) * rate);
        int r = r1 + (int) ((((color2 >> 16) & 0xFF) - r1) * rate);
        int g = g1 + (int) ((((color2 >> 8) & 0xFF) - g1) * rate);
        int b = b1 + (int) (rate * ((color2 & 0xFF) - b1));
        return (alpha << 24) | (r << 16) | (g << 8) | b;
    }
}
