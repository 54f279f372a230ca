package com.pelvovik.ui.edit;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Frame over a picture-in-picture layer: one finger moves it, two fingers scale and rotate it
 * (unless size or angle is locked). The rect given and reported is in container pixels; the view
 * itself may be larger than the container, offset by setTranX.
 */
public class EditDragMediaView extends View {

    public interface OnDragListener {
        /**
         * Container height in px.
         */
        float getHeight();

        /**
         * Container width in px.
         */
        float getWidth();

        void onDown();

        /**
         * @param rectF the layer's rect in container px
         * @param angle the frame's angle in degrees
         * @return false when the listener moved the rect itself (setMoveShowRect)
         */
        boolean onRectChange(RectF rectF, float angle);

        void onTouchUp();
    }

    private OnDragListener mListener;
    private final RectF mRect = new RectF();
    private float mAngle;
    private float mTranX, mTranY;
    private boolean mLockSize;
    private boolean mLockAngle;
    private boolean mHasData;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private float mLastX, mLastY;
    private float mLastDistance, mLastRotation;
    private boolean mDragging;

    public EditDragMediaView(Context context) {
        this(context, null);
    }

    public EditDragMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setListener(OnDragListener listener) {
        mListener = listener;
    }

    /**
     * Offset of the container inside this view, in px.
     */
    public void setTranX(float x, float y) {
        mTranX = x;
        mTranY = y;
        invalidate();
    }

    /**
     * @param rectF the layer's rect in container px
     * @param angle the frame's angle in degrees
     */
    public void setData(RectF rectF, float angle) {
        mRect.set(rectF);
        mAngle = angle;
        mHasData = true;
        invalidate();
    }

    /**
     * Moves the frame without reporting it (the listener snapped it).
     */
    public void setMoveShowRect(float left, float top, float right, float bottom) {
        mRect.set(left, top, right, bottom);
        invalidate();
    }

    public void setAngle(float angle) {
        mAngle = angle;
        invalidate();
    }

    /**
     * The frame's centre in this view's coordinates.
     */
    public PointF getCenter() {
        return new PointF(mRect.centerX() + mTranX, mRect.centerY() + mTranY);
    }

    public boolean isLockSize() {
        return mLockSize;
    }

    public void setLockSize(boolean lockSize) {
        mLockSize = lockSize;
    }

    public boolean isLockAngle() {
        return mLockAngle;
    }

    public void setLockAngle(boolean lockAngle) {
        mLockAngle = lockAngle;
    }

    public void reset() {
        mRect.setEmpty();
        mAngle = 0;
        mHasData = false;
        mDragging = false;
        invalidate();
    }

    public void recycler() {
        reset();
        mListener = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mHasData) {
            return;
        }
        canvas.save();
        canvas.translate(mTranX, mTranY);
        canvas.rotate(mAngle, mRect.centerX(), mRect.centerY());
        canvas.drawRect(mRect, mPaint);
        canvas.restore();
    }

    /**
     * Whether the view point lies inside the rotated frame.
     */
    private boolean contains(float x, float y) {
        Matrix matrix = new Matrix();
        matrix.setRotate(-mAngle, mRect.centerX() + mTranX, mRect.centerY() + mTranY);
        float[] pt = {x, y};
        matrix.mapPoints(pt);
        return mRect.contains(pt[0] - mTranX, pt[1] - mTranY);
    }

    private static float distance(MotionEvent e) {
        return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
    }

    private static float rotation(MotionEvent e) {
        return (float) Math.toDegrees(Math.atan2(e.getY(1) - e.getY(0), e.getX(1) - e.getX(0)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHasData || mListener == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!contains(event.getX(), event.getY())) {
                    return false;
                }
                mDragging = true;
                mLastX = event.getX();
                mLastY = event.getY();
                mListener.onDown();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    mLastDistance = distance(event);
                    mLastRotation = rotation(event);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    return false;
                }
                if (event.getPointerCount() >= 2) {
                    float dist = distance(event), rot = rotation(event);
                    if (!mLockSize && mLastDistance > 0) {
                        float scale = dist / mLastDistance;
                        float cx = mRect.centerX(), cy = mRect.centerY();
                        float hw = mRect.width() * scale / 2, hh = mRect.height() * scale / 2;
                        mRect.set(cx - hw, cy - hh, cx + hw, cy + hh);
                    }
                    if (!mLockAngle) {
                        mAngle += rot - mLastRotation;
                    }
                    mLastDistance = dist;
                    mLastRotation = rot;
                } else {
                    mRect.offset(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                mListener.onRectChange(new RectF(mRect), mAngle);
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The remaining finger continues the move from where it is.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    mListener.onTouchUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
