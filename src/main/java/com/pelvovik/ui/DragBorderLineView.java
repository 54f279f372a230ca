package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Centre guide lines over the preview while a picture-in-picture layer is dragged: the
 * horizontal-centre line (vertical stroke) and the vertical-centre line (horizontal stroke).
 */
public class DragBorderLineView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mDrawHor;
    private boolean mDrawVer;

    public DragBorderLineView(Context context) {
        this(context, null);
    }

    public DragBorderLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(Color.YELLOW);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /**
     * @param show whether the layer's centre is on the container's horizontal centre
     */
    public void drawHorLine(boolean show) {
        if (mDrawHor != show) {
            mDrawHor = show;
            updateVisible();
        }
    }

    /**
     * @param show whether the layer's centre is on the container's vertical centre
     */
    public void drawVerLine(boolean show) {
        if (mDrawVer != show) {
            mDrawVer = show;
            updateVisible();
        }
    }

    private void updateVisible() {
        if (mDrawHor || mDrawVer) {
            setVisibility(VISIBLE);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth(), h = getHeight();
        if (mDrawHor) {
            canvas.drawLine(w / 2f, 0, w / 2f, h, mPaint);
        }
        if (mDrawVer) {
            canvas.drawLine(0, h / 2f, w, h / 2f, mPaint);
        }
    }
}
