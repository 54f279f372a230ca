package com.pelvovik.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A movable, resizable crop frame inside a parent rect (px). Dragging inside moves the frame,
 * dragging near a corner resizes it; outside the frame the parent is shaded with the overlay
 * colour. getCropF gives the frame as fractions of the parent.
 */
public class CropView extends View {

    public interface ITouchListener {
        void onTouchDown();

        void onTouchUp();
    }

    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mShadowPaint = new Paint();
    private final Path mPath = new Path();
    private final RectF mCrop = new RectF();
    private final RectF mParent = new RectF();
    private final float mTouchSlop;
    private final float mMinSize;
    private boolean mDrawSelectionFrame = true;
    private ITouchListener mListener;
    private int mCorner = -1;
    private float mLastX, mLastY;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        mTouchSlop = 24 * density;
        mMinSize = 2 * mTouchSlop;
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2 * density);
        mFramePaint.setColor(Color.WHITE);
        mShadowPaint.setColor(0x99000000);
    }

    /**
     * @param crop   the frame, px
     * @param parent the area the frame stays in, px
     * @param angle  not used: the frame is upright
     */
    public void initialize(RectF crop, RectF parent, int angle) {
        mParent.set(parent);
        mCrop.set(crop);
        mCrop.intersect(mParent);
        fit();
    }

    /**
     * The view covers the area the frame stays in (the preview, or the crop screen's picture),
     * and the parent given may be that area's size from an earlier layout: each time the view is
     * laid out (a panel opening under the preview makes it smaller) the parent becomes the view's
     * own size and the frame keeps its share of it, so the frame is drawn where getCropF says.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    private void fit() {
        if (getWidth() > 0 && getHeight() > 0 && !mParent.isEmpty()) {
            RectF crop = getCropF();
            mParent.set(0, 0, getWidth(), getHeight());
            mCrop.set(crop.left * getWidth(), crop.top * getHeight(), crop.right * getWidth(), crop.bottom * getHeight());
        }
        invalidate();
    }

    public void setOverlayShadowColor(int color) {
        mShadowPaint.setColor(color);
        invalidate();
    }

    public void setEnableDrawSelectionFrame(boolean enable) {
        mDrawSelectionFrame = enable;
        invalidate();
    }

    public void setTouchListener(ITouchListener listener) {
        mListener = listener;
    }

    /**
     * @return the frame as fractions of the parent rect
     */
    public RectF getCropF() {
        float w = Math.max(1, mParent.width());
        float h = Math.max(1, mParent.height());
        return new RectF((mCrop.left - mParent.left) / w, (mCrop.top - mParent.top) / h,
                (mCrop.right - mParent.left) / w, (mCrop.bottom - mParent.top) / h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (Color.alpha(mShadowPaint.getColor()) != 0) {
            mPath.reset();
            mPath.addRect(mParent, Path.Direction.CW);
            mPath.addRect(mCrop, Path.Direction.CCW);
            canvas.drawPath(mPath, mShadowPaint);
        }
        canvas.drawRect(mCrop, mFramePaint);
        if (mDrawSelectionFrame) {
            float third = mCrop.width() / 3;
            float thirdH = mCrop.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCrop.left + third * i, mCrop.top, mCrop.left + third * i, mCrop.bottom, mFramePaint);
                canvas.drawLine(mCrop.left, mCrop.top + thirdH * i, mCrop.right, mCrop.top + thirdH * i, mFramePaint);
            }
        }
    }

    private int corner(float x, float y) {
        float[][] corners = {{mCrop.left, mCrop.top}, {mCrop.right, mCrop.top},
                {mCrop.right, mCrop.bottom}, {mCrop.left, mCrop.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.abs(x - corners[i][0]) < mTouchSlop && Math.abs(y - corners[i][1]) < mTouchSlop)
                return i;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mCorner = corner(x, y);
                if (mCorner < 0 && !mCrop.contains(x, y))
                    return false;
                mLastX = x;
                mLastY = y;
                if (mListener != null)
                    mListener.onTouchDown();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                mLastX = x;
                mLastY = y;
                if (mCorner < 0) {
                    dx = Math.max(mParent.left - mCrop.left, Math.min(mParent.right - mCrop.right, dx));
                    dy = Math.max(mParent.top - mCrop.top, Math.min(mParent.bottom - mCrop.bottom, dy));
                    mCrop.offset(dx, dy);
                } else {
                    if (mCorner == 0 || mCorner == 3)
                        mCrop.left = Math.max(mParent.left, Math.min(mCrop.right - mMinSize, mCrop.left + dx));
                    else
                        mCrop.right = Math.min(mParent.right, Math.max(mCrop.left + mMinSize, mCrop.right + dx));
                    if (mCorner == 0 || mCorner == 1)
                        mCrop.top = Math.max(mParent.top, Math.min(mCrop.bottom - mMinSize, mCrop.top + dy));
                    else
                        mCrop.bottom = Math.min(mParent.bottom, Math.max(mCrop.top + mMinSize, mCrop.bottom + dy));
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mCorner = -1;
                if (mListener != null)
                    mListener.onTouchUp();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
