/*
 * Draws one rounded bar along the bottom edge of its own view and moves it with the pager. For
 * each scroll event it computes the bar's edges under the current title and under the next one.
 * The left and right edges then move between those two with separate interpolators, so the bar can
 * stretch and shrink mid-swipe. The mode sets the width used for each title, and the colour cycles
 * through the colour list by current index. onDraw only paints the rect computed on the last
 * scroll event.
 */
package com.solnero.lansongfunc.common.tab.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerIndicator;

import java.util.List;

/**
 * A rounded line at the bottom under the current title, sliding with the pager. Mode 0 spans the
 * title view, 1 its text, 2 a fixed line width (the text width while none is set).
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    /**
     * One of the MODE constants; any value other than MODE_MATCH_EDGE or MODE_EXACTLY is handled
     * like MODE_WRAP_CONTENT.
     */
    private int mode;
    private float lineHeight;
    /**
     * Used only in MODE_EXACTLY, and only when it is above 0.
     */
    private float lineWidth;
    private float roundRadius;
    /**
     * Linear by default, so both edges move at the pager's fraction.
     */
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();
    /**
     * Null or empty keeps the paint's current colour.
     */
    private int[] colors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();

    public LinePagerIndicator(Context context) {
        super(context);
        // Defaults to 3 dp, in pixels.
        lineHeight = 3 * context.getResources().getDisplayMetrics().density;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public float getLineHeight() {
        return lineHeight;
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
    }

    public float getRoundRadius() {
        return roundRadius;
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    private float[] lineBounds(View title) {
        // The title's centre within its row plus the row's left gives the centre in this view's
        // coordinates, since this view shares the row's parent.
        float center = (title.getLeft() + title.getRight()) / 2f + ((View) title.getParent()).getLeft();
        float width;
        if (mode == MODE_MATCH_EDGE) {
            width = title.getWidth();
        } else if (mode == MODE_EXACTLY && lineWidth > 0) {
            width = lineWidth;
        } else {
            // For a TextView the width is the measured text width, capped by the padded width;
            // other views use the padded width.
            width = title.getWidth() - title.getPaddingLeft() - title.getPaddingRight();
            if (title instanceof android.widget.TextView) {
                android.widget.TextView text = (android.widget.TextView) title;
                width = Math.min(width, text.getPaint().measureText(text.getText().toString()));
            }
        }
        return new float[]{center - width / 2f, center + width / 2f};
    }

    @Override
    public void onPageScrolled(List<View> titleViews, int position, float positionOffset) {
        if (titleViews.isEmpty()) return;
        // Clamps the position to the titles; on the last title next equals current, so the bar
        // stays put when scrolled past the end.
        int current = Math.min(Math.max(position, 0), titleViews.size() - 1);
        int next = Math.min(current + 1, titleViews.size() - 1);
        float[] a = lineBounds(titleViews.get(current));
        float[] b = lineBounds(titleViews.get(next));
        // Example with linear interpolators: current [100, 140], next [200, 260] and offset 0.5
        // give left 150 and right 200.
        lineRect.left = a[0] + (b[0] - a[0]) * startInterpolator.getInterpolation(positionOffset);
        lineRect.right = a[1] + (b[1] - a[1]) * endInterpolator.getInterpolation(positionOffset);
        // The bar's bottom is this view's bottom, so the view must be laid out for the bar to be
        // placed.
        lineRect.bottom = getHeight();
        lineRect.top = getHeight() - lineHeight;
        // The colour follows the current index; with two colours, the tabs alternate.
        if (colors != null && colors.length > 0) paint.setColor(colors[current % colors.length]);
        // Schedules onDraw with the new rect.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }
}
