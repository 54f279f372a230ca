/*
 * Draws a clockwise ring arc whose sweep follows a clamped 0-100 value: setProgress stores the
 * value and invalidates, and onDraw turns it into degrees measured from the top.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A download's progress (0-100) as an arc.
 */
public class CircleProgressBarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mProgress;

    public CircleProgressBarView(Context context) {
        this(context, null);
    }

    public CircleProgressBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.STROKE);
        // The stroke is 2dp converted to pixels, so the ring keeps the same thickness on any
        // screen density.
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 draws a full ring and -5 draws nothing.
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = mPaint.getStrokeWidth() / 2;
        // Insetting by half the stroke keeps the whole stroke inside the view; without it the
        // outer half would be cut off at the edges.
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        // Starting at -90 degrees means twelve o'clock, and the sweep is progress times 3.6, so 25
        // gives 90 degrees, a quarter ring ending at three o'clock.
        canvas.drawArc(mRect, -90, 360f * mProgress / 100, false, mPaint);
    }
}
