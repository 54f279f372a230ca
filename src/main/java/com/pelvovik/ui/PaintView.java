/*
 * Records touch strokes as paths, each paired with a copy of the paint as it was when the stroke
 * began, so later colour or width changes affect only new strokes. onTouchEvent adds a stroke to
 * mStrokes on touch-down and extends it while the finger moves. onDraw and save both render the
 * list through drawStrokes, and save adds the view's alpha as a layer. revoke and clear edit the
 * list, and touches are ignored until setCanDraw(true).
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Freehand drawing over the preview. Each stroke keeps its colour and width so the last one can
 * be revoked; save writes the drawing as a transparent PNG of the view's size.
 */
public class PaintView extends View {

    /**
     * Pairs a path with its own copy of the paint, so later setPaintColor or setStrokeWidth calls
     * do not restyle strokes that already exist.
     */
    private static class Stroke {
        final Path path = new Path();
        final Paint paint;

        Stroke(Paint paint) {
            // Copying at construction freezes this stroke's colour and width.
            this.paint = new Paint(paint);
        }
    }

    private final ArrayList<Stroke> mStrokes = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Stroke mCurrent;
    private boolean mCanDraw;
    private float mLastX, mLastY;

    public PaintView(Context context) {
        this(context, null);
    }

    public PaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setColor(Color.WHITE);
        // The width of 10 is in raw pixels, not scaled by density.
        mPaint.setStrokeWidth(10);
    }

    public void setCanDraw(boolean canDraw) {
        mCanDraw = canDraw;
    }

    public void setPaintColor(int color) {
        mPaint.setColor(color);
    }

    public float getStrokeWidth() {
        return mPaint.getStrokeWidth();
    }

    public void setStrokeWidth(int width) {
        mPaint.setStrokeWidth(width);
    }

    public boolean isEmpty() {
        return mStrokes.isEmpty();
    }

    /**
     * Removes the last stroke.
     */
    public void revoke() {
        if (!mStrokes.isEmpty()) {
            mStrokes.remove(mStrokes.size() - 1);
            invalidate();
        }
    }

    public void clear() {
        mStrokes.clear();
        // Dropping the current stroke means the rest of an ongoing gesture draws nothing until the
        // next touch-down.
        mCurrent = null;
        invalidate();
    }

    /**
     * Writes the strokes (with the view's alpha) to a PNG at path.
     */
    public void save(String path) {
        // Both sides are at least 1 because createBitmap throws on a zero size, as happens before
        // layout.
        int w = Math.max(getWidth(), 1), h = Math.max(getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // An alpha of 0.5 gives 127 (truncated); the layer then blends every stroke at that
        // opacity, matching how the view looks on screen.
        int alpha = (int) (getAlpha() * 255);
        if (alpha < 255) {
            // The layer is used only below full alpha; at 255 the strokes draw straight into the
            // bitmap.
            canvas.saveLayerAlpha(0, 0, w, h, alpha);
        }
        drawStrokes(canvas);
        if (alpha < 255) {
            canvas.restore();
        }
        // A write failure is only printed; the caller gets no signal, and the bitmap is still
        // recycled.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        bitmap.recycle();
    }

    private void drawStrokes(Canvas canvas) {
        for (Stroke stroke : mStrokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanDraw) {
            // Returning false lets touches pass to the views below while drawing is off.
            return false;
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mCurrent = new Stroke(mPaint);
                mCurrent.path.moveTo(x, y);
                mStrokes.add(mCurrent);
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrent != null) {
                    // A quadratic curve with the previous point as control and the midpoint as end
                    // smooths the line: last point (0,0) and new point (10,4) curve to (5,2).
                    mCurrent.path.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                    mLastX = x;
                    mLastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mCurrent != null) {
                    // Finishes the path at the lift point, covering the last half segment that the
                    // midpoint curves left out.
                    mCurrent.path.lineTo(x, y);
                    mCurrent = null;
                }
                break;
            default:
                break;
        }
        // Redraws after every event, including events that change nothing.
        invalidate();
        // Consuming DOWN is what brings the MOVE and UP events here.
        return true;
    }
}
