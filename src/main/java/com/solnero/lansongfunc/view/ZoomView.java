/*
 * Lets the user drag this view with one finger and pinch to scale it, by setting its own
 * translation and scale properties, and reports each new scale through OnScaleListener. touchMode
 * is 0 when idle, 1 for a drag and 2 for a pinch. Masked action codes switch it: down starts a
 * drag, a second finger starts a pinch, and any finger lifting ends it. The size comes from the
 * measuredWidth and measuredHeight fields, which callers in the package set.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class ZoomView extends View {
    /**
     * Running scale, multiplied on each pinch move.
     */
    private float scale = 1.0F;
    private int touchMode;
    private float initialSpan;
    int measuredHeight;
    int measuredWidth;
    /**
     * Raw screen coordinates, since the view moves itself and view-relative coordinates would
     * shift with each translation.
     */
    private float lastRawX;
    private float lastRawY;
    private float translationX;
    private float translationY;

    private OnScaleListener layerListener;

    public ZoomView(Context context) {
        this(context, null);
    }

    public ZoomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ZoomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setClickable(true);
    }

    /**
     * Angle in degrees of the line from the second pointer to the first.
     */
    private float getAngle(MotionEvent motionEvent) {
        double d = motionEvent.getX(0) - motionEvent.getX(1);
        double d2 = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.toDegrees(Math.atan2(d2, d));
    }

    private float getDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Ignores the parent's specs and reports the two fields, so the view is 0 by 0 until they are
     * set.
     */
    protected void onMeasure(int i, int i2) {
        setMeasuredDimension(MeasureSpec.getSize(this.measuredWidth), MeasureSpec.getSize(this.measuredHeight));
    }

    public boolean onTouchEvent(MotionEvent event) {
        // Masked actions: 0 down, 1 up, 2 move, 5 second pointer down, 6 pointer up.
        switch (event.getAction() & 255) {
            case 0:
                this.touchMode = 1;
                this.lastRawX = event.getRawX();
                this.lastRawY = event.getRawY();
                break;
            case 1:
                this.touchMode = 0;
                break;
            case 2:
                int i = this.touchMode;
                if (i == 1) {
                    // Adds the finger's screen movement since the last event to the accumulated
                    // translation.
                    this.translationX = this.translationX + event.getRawX() - this.lastRawX;
                    this.translationY = this.translationY + event.getRawY() - this.lastRawY;
                    setTranslationX(this.translationX);
                    setTranslationY(this.translationY);
                    this.lastRawX = event.getRawX();
                    this.lastRawY = event.getRawY();
                    int centerX = (getLeft() + getRight()) / 2;
                    int centerY = (getTop() + getBottom()) / 2;
                    Log.d("TAG", "onTouchEvent() called with: event = [" + getLeft() + "]" + getTop());
                    Log.d("TAG", "onTouchEvent() called with: event = [" + centerX + "]" + centerY);
                } else if (i == 2) {
                    float span = getDistance(event);
                    // Scales by the ratio of the new finger distance to the previous one: a spread
                    // from 200 to 220 takes scale 1.0 to 1.1.
                    this.scale = this.scale * span / this.initialSpan;
                    this.initialSpan = span;
                    setScaleX(this.scale);
                    setScaleY(this.scale);
                    if (layerListener != null) {
                        layerListener.onScaleChanged(scale);
                    }
                }
                break;
            case 5:
                this.touchMode = 2;
                // Finger distance when the second finger lands; each pinch move scales by the ratio
                // to the previous distance.
                this.initialSpan = getDistance(event);
                getAngle(event);
                break;
            case 6:
                // Lifting either finger ends the gesture; dragging does not resume until a new
                // down.
                this.touchMode = 0;
                break;
        }
        // Because the view is clickable, the base handler consumes the down, so later moves still
        // arrive.
        return super.onTouchEvent(event);
    }

    public void setOnLayerTouchListener(OnScaleListener layerListener) {
        this.layerListener = layerListener;
    }

    public interface OnScaleListener {
        void onScaleChanged(float scaleX);
    }
}
