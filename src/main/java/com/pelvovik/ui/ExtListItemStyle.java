/*
 * Strokes a rectangle outline along the view's edges in the colour passed to setBackColor, which
 * repaints at once; until then the paint keeps its default colour.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A list item's border, drawn in the background colour given (selected or normal).
 */
public class ExtListItemStyle extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExtListItemStyle(Context context) {
        this(context, null);
    }

    public ExtListItemStyle(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp in pixels.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setBackColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Inset by half the stroke so its full width shows: at density 2 the stroke is 4px, so the
        // rectangle runs from 2 to width minus 2.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, mPaint);
    }
}
