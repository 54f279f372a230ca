package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.Locale;

/**
 * A seek bar that writes its value above the thumb: progress divided by the proportion (one
 * decimal when the proportion is not 1). setReverse makes it fill from the right, setHidePrompt
 * drops the value.
 */
public class ExtSeekBar2 extends AppCompatSeekBar {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mProportion = 1f;
    private boolean mHidePrompt;

    public ExtSeekBar2(Context context) {
        this(context, null);
    }

    public ExtSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setProportion(float proportion) {
        mProportion = proportion > 0 ? proportion : 1f;
        invalidate();
    }

    public void setHidePrompt() {
        mHidePrompt = true;
        invalidate();
    }

    /**
     * Mirrors the bar: the value grows from right to left.
     */
    public void setReverse() {
        setScaleX(-1f);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHidePrompt || getThumb() == null)
            return;
        String text = mProportion == 1f ? Integer.toString(getProgress())
                : String.format(Locale.US, "%.1f", getProgress() / mProportion);
        Rect bounds = getThumb().getBounds();
        float x = getPaddingLeft() - getThumbOffset() + bounds.centerX();
        canvas.save();
        if (getScaleX() < 0)
            canvas.scale(-1f, 1f, x, 0);
        canvas.drawText(text, x, Math.max(mPaint.getTextSize(), bounds.top + getPaddingTop() - 4), mPaint);
        canvas.restore();
    }
}
