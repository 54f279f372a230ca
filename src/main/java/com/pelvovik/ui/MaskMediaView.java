/*
 * setRectData loads the media placement and the mask's stored geometry into local fields, and
 * onDraw draws the outline for the current mode from those fields alone. Touch handling edits the
 * same fields in place, and on every move it invalidates and passes the full set to the
 * OnMaskListener. Nothing is written back to the MaskObject here. Editing works on the fields even
 * before any mask is given, in which case they start from their declared defaults.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.alvaza.models.MaskObject;

/**
 * Mask outline over the preview, drawn in the media's show rect (pixels of the container, turned
 * by the media's angle). One finger moves the mask centre; two fingers scale and turn it. Every
 * change is reported in media terms: centre as fractions of the show rect, angle in degrees, size
 * as fractions of the rect, corner radius and band distance (mirror) as fractions of the mask.
 * Modes follow MaskManager's list: 0 none, 1 linear, 2 mirror, 3 circle, 4 rectangle, 5 heart,
 * 6 star.
 */
public class MaskMediaView extends View {

    /**
     * Called on every move with the complete current geometry; point is a new PointF each time, so
     * the receiver may keep it.
     */
    public interface OnMaskListener {
        void onRectChange(PointF point, float rotate, float disf, float fillet, float width, float height);
    }

    /**
     * setMode passes its int through unchecked; a value not listed here draws nothing but still
     * takes touches.
     */
    private static final int MODE_NONE = 0, MODE_LINEAR = 1, MODE_MIRROR = 2, MODE_CIRCLE = 3,
            MODE_RECTANGLE = 4, MODE_HEART = 5, MODE_STAR = 6;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mShowRect = new RectF();
    private int mAngle;
    private int mMode;
    private boolean mHide;
    private MaskObject mMaskObject;
    private OnMaskListener mListener;

    private final PointF mCenter = new PointF(0.5f, 0.5f);
    /**
     * These defaults apply until setRectData supplies a mask: the centre is in the middle, the
     * shape is half the rect's size, and the band is 0.2.
     */
    private float mRotate, mDisf = 0.2f, mFillet = 0, mWidth = 0.5f, mHeight = 0.5f;

    /**
     * These hold the last one-finger position and the last two-finger distance and angle; each
     * move measures its change from them and then overwrites them.
     */
    private float mLastX, mLastY, mLastSpan, mLastAngle;

    public MaskMediaView(Context context, int angle, RectF showRectF) {
        super(context);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // No mask is given here, so nothing draws until setRectData is called again with one.
        setRectData(angle, showRectF, null);
    }

    public void setListener(OnMaskListener listener) {
        mListener = listener;
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    /**
     * @param angle     the media's turn as shown (degrees)
     * @param showRectF the media's rect in container pixels
     * @param mask      the mask being edited; its geometry is shown and changed from
     */
    public void setRectData(int angle, RectF showRectF, MaskObject mask) {
        mAngle = angle;
        // A null rect keeps the previous one, so a later call can update just the mask.
        if (showRectF != null) {
            mShowRect.set(showRectF);
        }
        mMaskObject = mask;
        // With a null mask the geometry keeps its last values, but onDraw stops drawing because
        // mMaskObject is null.
        if (mask != null) {
            mCenter.set(mask.getCenterX(), mask.getCenterY());
            mRotate = mask.getAngle();
            mDisf = mask.getDisf();
            mFillet = mask.getCornerRadius();
            mWidth = mask.getWidth();
            mHeight = mask.getHeight();
        }
        invalidate();
    }

    public void setHide(boolean hide) {
        if (mHide != hide) {
            mHide = hide;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mHide || mMode == MODE_NONE || mMaskObject == null || mShowRect.isEmpty()) {
            return;
        }
        canvas.save();
        // The canvas is turned about the media's centre first, so the clip and every shape below
        // sit in the media's own unturned frame.
        canvas.rotate(mAngle, mShowRect.centerX(), mShowRect.centerY());
        canvas.clipRect(mShowRect);
        // Centre fractions map into the rect: with left 100, width 400 and centre x 0.25, cx is
        // 200.
        float cx = mShowRect.left + mCenter.x * mShowRect.width();
        float cy = mShowRect.top + mCenter.y * mShowRect.height();
        // These are half sizes: a width of 0.5 in a 400-wide rect gives hw 100.
        float hw = mWidth * mShowRect.width() / 2, hh = mHeight * mShowRect.height() / 2;
        canvas.rotate(mRotate, cx, cy);
        // Lines reach a full diagonal either way from the centre, so they cross the clipped rect
        // at any mask rotation.
        float diagonal = (float) Math.hypot(mShowRect.width(), mShowRect.height());
        switch (mMode) {
            case MODE_LINEAR:
                canvas.drawLine(cx - diagonal, cy, cx + diagonal, cy, mPaint);
                break;
            case MODE_MIRROR:
                float band = mDisf * mShowRect.height() / 2;
                canvas.drawLine(cx - diagonal, cy - band, cx + diagonal, cy - band, mPaint);
                canvas.drawLine(cx - diagonal, cy + band, cx + diagonal, cy + band, mPaint);
                break;
            case MODE_CIRCLE:
                canvas.drawOval(cx - hw, cy - hh, cx + hw, cy + hh, mPaint);
                break;
            case MODE_RECTANGLE:
                // The fillet is a fraction of the shorter half side: 0 gives square corners, and 1
                // with hw 100 and hh 60 gives radius 60.
                float r = mFillet * Math.min(hw, hh);
                canvas.drawRoundRect(cx - hw, cy - hh, cx + hw, cy + hh, r, r, mPaint);
                break;
            case MODE_HEART:
                mPath.reset();
                mPath.moveTo(cx, cy + hh);
                // Two mirrored cubic curves run from the bottom tip at cy+hh up to the notch at
                // hh*0.5 above the centre, the left one first and the right one back down to the
                // tip.
                mPath.cubicTo(cx - hw * 2, cy - hh * 0.2f, cx - hw * 0.6f, cy - hh * 1.6f, cx, cy - hh * 0.5f);
                mPath.cubicTo(cx + hw * 0.6f, cy - hh * 1.6f, cx + hw * 2, cy - hh * 0.2f, cx, cy + hh);
                canvas.drawPath(mPath, mPaint);
                break;
            case MODE_STAR:
                mPath.reset();
                // Ten vertices alternate between the outer radius (k 1) and the inner radius (k
                // 0.4) in 36 degree steps, starting at -90 degrees so the first point is straight
                // up.
                for (int i = 0; i < 10; i++) {
                    double a = Math.PI * i / 5 - Math.PI / 2;
                    float k = i % 2 == 0 ? 1f : 0.4f;
                    float x = cx + (float) Math.cos(a) * hw * k, y = cy + (float) Math.sin(a) * hh * k;
                    if (i == 0) {
                        mPath.moveTo(x, y);
                    } else {
                        mPath.lineTo(x, y);
                    }
                }
                mPath.close();
                canvas.drawPath(mPath, mPaint);
                break;
            default:
                break;
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touches reach views below while the mask is hidden or off.
        if (mHide || mMode == MODE_NONE || mShowRect.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                // Claiming DOWN is what delivers the later MOVE events of the same gesture to this
                // view.
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger sets the pinch baseline; a third finger leaves it as it
                // was.
                if (event.getPointerCount() == 2) {
                    mLastSpan = span(event);
                    mLastAngle = angle(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the screen keeps moving the centre from where it is.
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                // Re-basing on the remaining finger stops the centre from jumping by the distance
                // between the two fingers on the next one-finger move.
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event), angle = angle(event);
                    // Guards the division below against a zero baseline.
                    if (mLastSpan > 0) {
                        // This is the ratio of finger distances: going from 100px to 150px scales
                        // by 1.5.
                        float scale = span / mLastSpan;
                        if (mMode == MODE_MIRROR) {
                            // A mirror pinch changes only the band distance; other modes scale
                            // width and height together, keeping their ratio until one of them
                            // reaches a limit.
                            mDisf = clamp(mDisf * scale, 0.02f, 2f);
                        } else {
                            mWidth = clamp(mWidth * scale, 0.05f, 2f);
                            mHeight = clamp(mHeight * scale, 0.05f, 2f);
                        }
                    }
                    // Adds the turn of the line between the fingers since the last move; Java's %
                    // keeps the sign, so the result stays within -360 to 360.
                    mRotate = (mRotate + angle - mLastAngle) % 360;
                    mLastSpan = span;
                    mLastAngle = angle;
                } else {
                    // With one finger, the centre moves by the screen delta since the last event.
                    moveCenter(event.getX() - mLastX, event.getY() - mLastY);
                    mLastX = event.getX();
                    mLastY = event.getY();
                }
                invalidate();
                // The change is reported on every move, not only when the gesture ends.
                notifyChange();
                return true;
            default:
                return true;
        }
    }

    /**
     * Moves the centre by a screen delta, turned back into the media's frame.
     */
    private void moveCenter(float dx, float dy) {
        // Rotating by -mAngle undoes the media turn used in onDraw: with mAngle 90, a 10px drag to
        // the right gives mx 0 and my -10, moving the centre up in the media, which on screen is
        // rightward.
        double rad = Math.toRadians(-mAngle);
        float mx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float my = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        // Dividing by the rect size turns pixels into fractions, and the clamp keeps the centre
        // inside the media.
        mCenter.x = clamp(mCenter.x + mx / mShowRect.width(), 0f, 1f);
        mCenter.y = clamp(mCenter.y + my / mShowRect.height(), 0f, 1f);
    }

    private void notifyChange() {
        if (mListener != null) {
            mListener.onRectChange(new PointF(mCenter.x, mCenter.y), mRotate, mDisf, mFillet, mWidth, mHeight);
        }
    }

    private static float span(MotionEvent event) {
        // Distance between the first two pointers.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // Direction of the line from pointer 0 to pointer 1, in degrees from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }

    private static float clamp(float v, float min, float max) {
        return Math.max(min, Math.min(max, v));
    }
}
