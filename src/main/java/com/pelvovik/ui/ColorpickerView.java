package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Picks a colour from a media frame shown over the preview: the frame is laid out where the
 * media sits (normalised show rect, rotated by its show angle) and a touch reports the colour of
 * the frame pixel under the finger.
 */
public class ColorpickerView extends View {

    public interface ColorListener {
        void onColorSelected(int selectedColor);
    }

    private ColorListener mListener;
    private Bitmap mBitmap;
    /**
     * Maps bitmap pixels to view pixels; mInverse maps back.
     */
    private final Matrix mMatrix = new Matrix();
    private final Matrix mInverse = new Matrix();
    private final Paint mRingPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mTouchX = -1, mTouchY = -1;
    private int mColor = Color.TRANSPARENT;
    private final float mRadius;
    private int mAngle;
    private RectF mShowRect;

    public ColorpickerView(Context context) {
        this(context, null);
    }

    public ColorpickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mRadius = 20 * density;
        mRingPaint.setStyle(Paint.Style.STROKE);
        mRingPaint.setStrokeWidth(3 * density);
        mRingPaint.setColor(Color.WHITE);
        mFillPaint.setStyle(Paint.Style.FILL);
    }

    public void setListener(ColorListener listener) {
        mListener = listener;
    }

    /**
     * @param bitmap   the media's current frame
     * @param angle    the media's show angle in degrees
     * @param showRect where the media sits, normalised 0..1 to the preview
     */
    public void setOriginalDrawable(Bitmap bitmap, int angle, RectF showRect) {
        mBitmap = bitmap;
        mAngle = angle;
        mShowRect = showRect;
        mTouchX = mTouchY = -1;
        place();
    }

    /**
     * The picker covers the preview: each time it is laid out (shown, or made smaller by a panel
     * opening under the preview) the frame is placed again over its own size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        place();
    }

    private void place() {
        mMatrix.reset();
        if (mBitmap != null) {
            RectF rect = (mShowRect == null || mShowRect.isEmpty()) ? new RectF(0, 0, 1, 1) : mShowRect;
            RectF dst = new RectF(rect.left * getWidth(), rect.top * getHeight(), rect.right * getWidth(), rect.bottom * getHeight());
            mMatrix.setRectToRect(new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight()), dst, Matrix.ScaleToFit.FILL);
            mMatrix.postRotate(mAngle, dst.centerX(), dst.centerY());
        }
        mMatrix.invert(mInverse);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null && !mBitmap.isRecycled()) {
            canvas.drawBitmap(mBitmap, mMatrix, null);
        }
        if (mTouchX >= 0) {
            mFillPaint.setColor(mColor);
            canvas.drawCircle(mTouchX, mTouchY, mRadius, mFillPaint);
            canvas.drawCircle(mTouchX, mTouchY, mRadius, mRingPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null || mBitmap.isRecycled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float[] pt = {event.getX(), event.getY()};
            mInverse.mapPoints(pt);
            int x = (int) pt[0], y = (int) pt[1];
            if (x >= 0 && y >= 0 && x < mBitmap.getWidth() && y < mBitmap.getHeight()) {
                mTouchX = event.getX();
                mTouchY = event.getY();
                mColor = mBitmap.getPixel(x, y);
                invalidate();
                if (action == MotionEvent.ACTION_UP && mListener != null) {
                    mListener.onColorSelected(mColor);
                }
            }
        }
        return true;
    }
}
