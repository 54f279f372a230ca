/*
 * Draws a horizontal ruler with five ticks (both ends and each quarter) and a round pointer, and
 * turns touches into a fractional progress value sent to an optional listener. setProgress clamps
 * the value to 0..mMax and redraws. onDraw and onTouchEvent both place things through left() and
 * length(), so the pointer is drawn where the finger maps. setMax keeps mMax at least 1, so the
 * divisions by mMax in drawing never divide by zero.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A ruler with ticks at each quarter and a movable pointer; the position (0..max, fractional) is
 * reported on touch start, move and end.
 */
public class RulerSeekbar extends View {

    public interface OnSeekListener {
        void onSeekStart(float progress, int max);

        void onSeek(float progress, int max);

        void onSeekEnd(float progress, int max);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mMax = 100;
    private float mProgress;
    private OnSeekListener mListener;

    public RulerSeekbar(Context context) {
        this(context, null);
    }

    public RulerSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        // Zero or negative values become 1.
        mMax = Math.max(1, max);
        invalidate();
    }

    public void setProgress(float progress) {
        mProgress = Math.max(0, Math.min(mMax, progress));
        invalidate();
    }

    public void setOnSeekListener(OnSeekListener listener) {
        mListener = listener;
    }

    private float left() {
        // The ruler starts one stroke width inside the left padding.
        return getPaddingLeft() + mPaint.getStrokeWidth();
    }

    private float length() {
        // The floor of 1 keeps the division in onTouchEvent finite when the view is narrower than
        // its padding and strokes.
        return Math.max(1, getWidth() - getPaddingRight() - mPaint.getStrokeWidth() - left());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cy = getHeight() / 2f;
        float left = left();
        float length = length();
        canvas.drawLine(left, cy, left + length, cy, mPaint);
        for (int i = 0; i <= 4; i++) {
            // With a length of 400, ticks fall at left + 0, 100, 200, 300 and 400.
            float x = left + length * i / 4f;
            canvas.drawLine(x, cy - getHeight() / 6f, x, cy + getHeight() / 6f, mPaint);
        }
        // With progress 25 of max 100 on a length of 400, the pointer sits at left + 100.
        float x = left + length * mProgress / mMax;
        canvas.drawCircle(x, cy, getHeight() / 5f, mPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The x position maps back to progress, so x = left + 200 on a length of 400 with max 100
        // gives 50; points past either end clamp to 0 or max before the listener sees them.
        setProgress((event.getX() - left()) * mMax / length());
        if (mListener != null) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    mListener.onSeekStart(mProgress, mMax);
                    break;
                case MotionEvent.ACTION_MOVE:
                    mListener.onSeek(mProgress, mMax);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mListener.onSeekEnd(mProgress, mMax);
                    break;
                default:
                    break;
            }
        }
        // Always true, so the view keeps receiving the rest of the gesture.
        return true;
    }
}
