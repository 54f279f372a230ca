/*
 * Clips the RecyclerView's drawing to a rounded rectangle that covers the whole view, with a
 * separate radius for each corner.
 */
package com.solnero.lansongfunc.common.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Clips the RecyclerView's content to a rect with the given corner radii (top-left, top-right,
 * bottom-right, bottom-left).
 */
public class RecyclerViewCornerRadius extends RecyclerView.ItemDecoration {
    /**
     * Path.addRoundRect takes x and y radius pairs in the order top-left, top-right, bottom-right,
     * bottom-left; all are zero until set.
     */
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public void setCornerRadius(int topLeft, int topRight, int bottomRight, int bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The path is rebuilt on each draw, so size changes are followed and new radii apply at
        // the next draw.
        rect.set(0, 0, parent.getWidth(), parent.getHeight());
        path.reset();
        path.addRoundRect(rect, radii, Path.Direction.CW);
        c.clipPath(path);
    }
}
