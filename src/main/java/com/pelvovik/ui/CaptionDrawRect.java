/*
 * The caller pushes the caption's corners through setDrawRect (with handles) or drawFrame (outline
 * only). They are copied into mList, which onDraw and every hit test read. A touch picks its mode
 * on ACTION_DOWN, and moves past the touch slop report drags or scale/rotate steps since the
 * previous event. An ACTION_UP without such a move becomes a tap, routed to a handle or to the
 * click listener. The handle bitmaps come from initbmp and are freed by recycle.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * The frame drawn around the caption being edited, over the whole preview: its four corners (view
 * pixels, clockwise from top-left) and, with controls shown, four handles — delete (top-left),
 * alignment (top-right), edit (bottom-left) and scale/rotate (bottom-right). Dragging inside moves
 * the caption, dragging the bottom-right handle scales and turns it about its centre, a tap
 * elsewhere reports where.
 */
public class CaptionDrawRect extends View {

    public interface OnTouchListener {
        void onBeginTouch();

        void onDrag(PointF previous, PointF current);

        void onEndTouch();

        /**
         * @param scale factor since the last call (1 = unchanged)
         * @param angle degrees since the last call
         */
        void onScaleAndRotate(float scale, float angle);
    }

    public interface OnUIClickListener {
        void onAlignClick(int currentAlign);

        void onDeleteClick();

        void onEdit();
    }

    public interface onClickListener {
        void onClick(float x, float y);
    }

    /**
     * Cycled by the align handle: center, then right, then left, then center again.
     */
    public static final int ALIGN_LEFT = 0;
    public static final int ALIGN_CENTER = 1;
    public static final int ALIGN_RIGHT = 2;

    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ROTATE = 2;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    /**
     * The corners as copied by setPoints; four are needed to draw or hit-test.
     */
    private final List<PointF> mList = new ArrayList<>();
    /**
     * 12 dp is half a handle's size, e.g. 24 px at density 2; a touch counts as on a handle within
     * 1.5 times this.
     */
    private final float mHandleRadius;
    private final int mTouchSlop;
    private Bitmap mDeleteBmp;
    private Bitmap mAlignBmp;
    private Bitmap mEditBmp;
    private Bitmap mRotateBmp;
    private boolean mShowControl;
    private boolean mVisibleUI = true;
    private int mAlign = ALIGN_CENTER;
    private float mAngle;

    private OnTouchListener mTouchListener;
    private OnUIClickListener mUIClickListener;
    private onClickListener mClickListener;

    private int mMode = NONE;
    private final PointF mDown = new PointF();
    private final PointF mLast = new PointF();
    /**
     * Set once a gesture passes the touch slop and kept until the next ACTION_DOWN, so later small
     * moves still report.
     */
    private boolean mMoved;

    public CaptionDrawRect(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mHandleRadius = 12 * density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(1.5f * density);
        mLinePaint.setColor(Color.WHITE);
    }

    /**
     * Makes the handle pictures; recycle frees them.
     */
    public void initbmp() {
        mDeleteBmp = handle(Color.parseColor("#FFE53935"), "×");
        mAlignBmp = handle(Color.WHITE, "≡");
        mEditBmp = handle(Color.WHITE, "T");
        mRotateBmp = handle(Color.WHITE, "↻");
    }

    /**
     * Draws one round handle 2 × mHandleRadius wide, e.g. 48 px for a 24 px radius, with the glyph
     * black on white or white on any other colour.
     */
    private Bitmap handle(int color, String glyph) {
        int size = Math.round(mHandleRadius * 2);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        canvas.drawCircle(mHandleRadius, mHandleRadius, mHandleRadius, paint);
        paint.setColor(color == Color.WHITE ? Color.BLACK : Color.WHITE);
        paint.setTextSize(mHandleRadius * 1.2f);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Font ascent is negative, so subtracting half of ascent + descent moves the baseline down
        // and centres the glyph on the circle.
        canvas.drawText(glyph, mHandleRadius, mHandleRadius - (fm.ascent + fm.descent) / 2, paint);
        return bitmap;
    }

    public void recycle() {
        for (Bitmap bitmap : new Bitmap[]{mDeleteBmp, mAlignBmp, mEditBmp, mRotateBmp}) {
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        // Nulls the fields so drawHandle skips them; the handles stay hidden until initbmp runs
        // again.
        mDeleteBmp = mAlignBmp = mEditBmp = mRotateBmp = null;
    }

    public void SetOnTouchListener(OnTouchListener listener) {
        mTouchListener = listener;
    }

    public void SetOnAlignClickListener(OnUIClickListener listener) {
        mUIClickListener = listener;
    }

    public void setClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public void setShowControl(boolean show) {
        mShowControl = show;
        invalidate();
    }

    public void setVisibleUI(boolean visible) {
        mVisibleUI = visible;
        invalidate();
    }

    public void setAlign(int align) {
        mAlign = align;
    }

    public void setAngle(float angle) {
        mAngle = angle;
    }

    public float getAngle() {
        return mAngle;
    }

    /**
     * The corners, with the handles.
     */
    public void setDrawRect(List<PointF> list) {
        mShowControl = true;
        setPoints(list);
    }

    /**
     * The corners only, as during playback.
     */
    public void drawFrame(List<PointF> list) {
        mShowControl = false;
        setPoints(list);
    }

    /**
     * Copies each point, so later changes to the caller's list or PointFs do not move the frame;
     * null clears it.
     */
    private void setPoints(List<PointF> list) {
        mList.clear();
        if (list != null) {
            for (PointF p : list)
                mList.add(new PointF(p.x, p.y));
        }
        invalidate();
    }

    public List<PointF> getList() {
        return mList;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fewer than four corners draws nothing; points past the fourth are not part of the
        // outline.
        if (!mVisibleUI || mList.size() < 4)
            return;
        mPath.reset();
        mPath.moveTo(mList.get(0).x, mList.get(0).y);
        for (int i = 1; i < 4; i++)
            mPath.lineTo(mList.get(i).x, mList.get(i).y);
        mPath.close();
        canvas.drawPath(mPath, mLinePaint);
        if (mShowControl) {
            // The corner indices match the hit tests: 2 rotates, 0 deletes, 1 aligns, 3 edits.
            drawHandle(canvas, mDeleteBmp, mList.get(0));
            drawHandle(canvas, mAlignBmp, mList.get(1));
            drawHandle(canvas, mRotateBmp, mList.get(2));
            drawHandle(canvas, mEditBmp, mList.get(3));
        }
    }

    private void drawHandle(Canvas canvas, Bitmap bitmap, PointF at) {
        if (bitmap != null && !bitmap.isRecycled())
            canvas.drawBitmap(bitmap, at.x - mHandleRadius, at.y - mHandleRadius, mBmpPaint);
    }

    /**
     * With the handles hidden, as after drawFrame, no corner answers, so taps there go to the
     * click listener.
     */
    private boolean onHandle(int corner, float x, float y) {
        if (!mShowControl || mList.size() < 4)
            return false;
        PointF p = mList.get(corner);
        return Math.hypot(p.x - x, p.y - y) <= mHandleRadius * 1.5f;
    }

    /**
     * Mean of every point in mList; it is only called with four or more points, so the size is
     * never zero.
     */
    private PointF center() {
        float x = 0, y = 0;
        for (PointF p : mList) {
            x += p.x;
            y += p.y;
        }
        return new PointF(x / mList.size(), y / mList.size());
    }

    /**
     * Even-odd ray cast: each edge crossing the line through y to the right of x flips the result.
     * For corners (0,0), (10,0), (10,10), (0,10) and point (5,5), only the right edge crosses, at
     * x = 10, so the point is inside.
     */
    private boolean inside(float x, float y) {
        if (mList.size() < 4)
            return false;
        boolean in = false;
        for (int i = 0, j = 3; i < 4; j = i++) {
            PointF a = mList.get(i), b = mList.get(j);
            // The y test runs first and requires the edge to span y, so b.y - a.y is never zero in
            // the division.
            if ((a.y > y) != (b.y > y) && x < (b.x - a.x) * (y - a.y) / (b.y - a.y) + a.x)
                in = !in;
        }
        return in;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDown.set(x, y);
                mLast.set(x, y);
                mMoved = false;
                // The rotate handle is tested before the inside test, so a press near corner 2
                // rotates even when it is also inside. A press elsewhere gets NONE but still
                // begins a touch and may end as a tap.
                mMode = onHandle(2, x, y) ? ROTATE : (inside(x, y) ? DRAG : NONE);
                if (mTouchListener != null)
                    mTouchListener.onBeginTouch();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Nothing is reported until the finger leaves the slop circle; the first report
                // then runs from the down point, so it includes that distance.
                if (!mMoved && Math.hypot(x - mDown.x, y - mDown.y) < mTouchSlop)
                    return true;
                mMoved = true;
                if (mMode == ROTATE && mList.size() >= 4) {
                    PointF c = center();
                    double before = Math.hypot(mLast.x - c.x, mLast.y - c.y);
                    double after = Math.hypot(x - c.x, y - c.y);
                    // Centre (100,100), last (150,100), now (100,150): the radius stays 50, so
                    // scale is 1. atan2 goes from 0 to 90, so angle is 90, which is clockwise on
                    // screen because y grows downward.
                    float scale = before > 0 ? (float) (after / before) : 1f;
                    float angle = (float) Math.toDegrees(Math.atan2(y - c.y, x - c.x)
                            - Math.atan2(mLast.y - c.y, mLast.x - c.x));
                    if (mTouchListener != null)
                        mTouchListener.onScaleAndRotate(scale, angle);
                } else if (mMode == DRAG && mTouchListener != null) {
                    mTouchListener.onDrag(new PointF(mLast.x, mLast.y), new PointF(x, y));
                }
                mLast.set(x, y);
                return true;
            case MotionEvent.ACTION_UP:
                // A release that never passed the slop is a tap; onEndTouch follows in either
                // case, while ACTION_CANCEL never taps.
                if (!mMoved)
                    onTap(x, y);
                if (mTouchListener != null)
                    mTouchListener.onEndTouch();
                mMode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (mTouchListener != null)
                    mTouchListener.onEndTouch();
                mMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onTap(float x, float y) {
        // Handles are tested delete, align, edit; the rotate corner has no tap action, so a tap on
        // it falls through to the click listener.
        if (onHandle(0, x, y)) {
            if (mUIClickListener != null)
                mUIClickListener.onDeleteClick();
        } else if (onHandle(1, x, y)) {
            // Advances before the callback, which receives the new alignment: 1 becomes 2, and 2
            // becomes 0.
            mAlign = (mAlign + 1) % 3;
            if (mUIClickListener != null)
                mUIClickListener.onAlignClick(mAlign);
        } else if (onHandle(3, x, y)) {
            if (mUIClickListener != null)
                mUIClickListener.onEdit();
        } else if (mClickListener != null) {
            mClickListener.onClick(x, y);
        }
    }
}
