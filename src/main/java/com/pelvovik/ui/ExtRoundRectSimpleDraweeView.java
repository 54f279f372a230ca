/*
 * Image view that crops its picture to a rounded rectangle, darkens the lower part while progress
 * is below 100, and adds a white rounded border when checked. setChecked and setProgress only
 * store state and invalidate. onDraw clips to the rounded path, lets the image view draw, and
 * paints the shade inside that clip. It then draws the border after the clip is removed.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A material cover with rounded corners; when checked it gets a border, and while downloading a
 * dimmed part shows the remaining progress (0-100).
 */
public class ExtRoundRectSimpleDraweeView extends AppCompatImageView {

    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private final float mRadius;
    private boolean mChecked;
    /**
     * Starts at 100 so no shade shows until a lower progress is set.
     */
    private int mProgress = 100;

    public ExtRoundRectSimpleDraweeView(Context context) {
        this(context, null);
    }

    public ExtRoundRectSimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 4 * density;
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2 * density);
        mBorderPaint.setColor(Color.WHITE);
        mShadePaint.setColor(0x99000000);
        // CENTER_CROP fills the whole rounded area and cuts off what overflows, instead of leaving
        // empty bands.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        invalidate();
    }

    public void setProgress(int progress) {
        mProgress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        canvas.save();
        // The clip is set before super.onDraw so that both the image and the shade get the rounded
        // corners.
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        if (mProgress < 100)
            canvas.drawRect(0, getHeight() * mProgress / 100f, getWidth(), getHeight(), mShadePaint);
        // Restored before the border so the border stroke is not cut by the clip path.
        canvas.restore();
        if (mChecked) {
            float half = mBorderPaint.getStrokeWidth() / 2;
            // Insetting by half the stroke keeps the border inside the view; mRect is set again at
            // the start of every draw, so the inset does not build up across frames.
            mRect.inset(half, half);
            canvas.drawRoundRect(mRect, mRadius, mRadius, mBorderPaint);
        }
    }
}
