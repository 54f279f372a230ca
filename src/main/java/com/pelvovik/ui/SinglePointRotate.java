/*
 * Places one sticker on a preview: the view is sized to the whole preview and draws, rotated about
 * mCenter, the current frame bitmap stretched into mOriginalRect scaled by mDisf, the text centred
 * on it and, with controls on, a frame plus delete and scale/rotate handles at corners 0 and 2.
 * setImageStyle decodes the style's frame pictures into mFrames and derives mOriginalRect from the
 * style's show width (or DEFAULT_WIDTH) and the first frame's aspect ratio. onDraw, corner, inside
 * and onHandle all read that rect together with mDisf, mRotateAngle and mCenter. On ACTION_DOWN a
 * touch picks delete, ROTATE or DRAG, and returns false outside the sticker so the gesture goes to
 * other views. Animation reposts mNextFrame with delays taken from the style's frame times until
 * mAnimating is cleared or the view is detached.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;

import com.pelvovik.model.StyleInfo;

import java.io.File;

/**
 * A sticker being placed on the preview. The view covers the whole preview (parent size) and
 * draws the sticker's frame picture around its centre, at its size (the original rect times disf)
 * and angle, with its text over it; with controls on, a frame and two handles: delete (top-left)
 * and scale/rotate (bottom-right). Dragging the sticker moves it; touches outside it pass through.
 * An animated style cycles its frames while previewed.
 */
public class SinglePointRotate extends View {

    public interface onClickListener {
        void onClick(SinglePointRotate v);
    }

    public interface onDelListener {
        void onDelete(SinglePointRotate v);
    }

    /**
     * Share of the preview's width a sticker takes at disf 1 when its style gives no size.
     */
    private static final float DEFAULT_WIDTH = 0.3f;
    /**
     * Delay in ms between frames when the style has no usable timing.
     */
    private static final int DEFAULT_FRAME_TIME = 100;
    /**
     * Touch modes chosen on ACTION_DOWN; in NONE, move events change nothing.
     */
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ROTATE = 2;

    /**
     * The constructor copies this Point, so later changes to the caller's Point don't affect it;
     * it fixes the measured size and the base sticker width.
     */
    private final Point mParentSize;
    private final Point mCenter;
    private final Paint mBmpPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint mFramePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mHandleRadius;
    private final Matrix mMatrix = new Matrix();

    private float mRotateAngle;
    private float mDisf;
    private String mText;
    private int mTextColor;
    private int mShadowColor;
    private float mTextSize;
    private StyleInfo mStyleInfo;
    /**
     * Keys run 0..n-1 in decoding order; the view recycles these bitmaps whenever the style
     * changes.
     */
    private final SparseArray<Bitmap> mFrames = new SparseArray<>();
    private int mFrameIndex;
    /**
     * Only its width and height are used, as the sticker size at disf 1.
     */
    private final Rect mOriginalRect = new Rect();
    private boolean mControl;
    private boolean mAnimating;

    private onClickListener mClickListener;
    private onDelListener mDelListener;

    private int mMode = NONE;
    private final PointF mDown = new PointF();
    private final PointF mLast = new PointF();
    private boolean mMoved;

    private final Runnable mNextFrame = new Runnable() {
        @Override
        public void run() {
            // Ends the repost chain once animation is switched off or fewer than two frames
            // remain.
            if (!mAnimating || mFrames.size() < 2)
                return;
            // Wraps around, so with 3 frames index 2 goes back to 0.
            mFrameIndex = (mFrameIndex + 1) % mFrames.size();
            invalidate();
            // Waits for the gap that follows the newly shown frame.
            postDelayed(this, frameTime(mFrameIndex));
        }
    };

    /**
     * @param parentSize the preview's size
     * @param center     the sticker's centre in the preview
     * @param framePic   the first frame picture, or null to take it from the style
     */
    public SinglePointRotate(Context context, float rotateAngle, String text, int textColor, String ttfPath,
                             float disf, Point parentSize, Point center, float textSize, int shadowColor,
                             StyleInfo styleInfo, String framePic) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        mHandleRadius = 12 * density;
        mParentSize = new Point(parentSize);
        mCenter = new Point(center);
        mRotateAngle = rotateAngle;
        // A zero or negative disf falls back to 1 so the sticker is never drawn with a collapsed
        // or inverted size.
        mDisf = disf > 0 ? disf : 1f;
        mText = text;
        mTextColor = textColor;
        // Without a positive size, the text defaults to 16 dp.
        mTextSize = textSize > 0 ? textSize : 16 * density;
        mShadowColor = shadowColor;
        // A custom typeface is used only when its file exists; otherwise the paint's default face
        // stays.
        if (!TextUtils.isEmpty(ttfPath) && new File(ttfPath).exists())
            mTextPaint.setTypeface(Typeface.createFromFile(ttfPath));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(1.5f * density);
        mFramePaint.setColor(Color.WHITE);
        // Runs after mParentSize is set, because the base width is computed from it.
        setImageStyle(styleInfo, framePic);
        // Measures and lays itself out to the full preview at once, matching onMeasure, so its
        // coordinates are preview coordinates.
        measure(MeasureSpec.makeMeasureSpec(mParentSize.x, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mParentSize.y, MeasureSpec.EXACTLY));
        layout(0, 0, mParentSize.x, mParentSize.y);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the given specs; the size is always the preview size.
        setMeasuredDimension(mParentSize.x, mParentSize.y);
    }

    public void setOnClickListener(onClickListener listener) {
        mClickListener = listener;
    }

    public void setDelListener(onDelListener listener) {
        mDelListener = listener;
    }

    /**
     * Shows the frame and the handles.
     */
    public void setControl(boolean control) {
        mControl = control;
        invalidate();
    }

    public void setImageStyle(StyleInfo styleInfo) {
        setImageStyle(styleInfo, null);
    }

    private void setImageStyle(StyleInfo styleInfo, String framePic) {
        mStyleInfo = styleInfo;
        // Old bitmaps are recycled before new ones are decoded; onDraw skips any recycled bitmap.
        recycleFrames();
        if (styleInfo != null) {
            for (int i = 0; i < styleInfo.frameArray.size(); i++) {
                Bitmap bitmap = decode(styleInfo.frameArray.valueAt(i).pic);
                if (bitmap != null)
                    mFrames.put(mFrames.size(), bitmap);
            }
        }
        // framePic is used only when the style produced no decodable frame.
        if (mFrames.size() == 0 && framePic != null) {
            Bitmap bitmap = decode(framePic);
            if (bitmap != null)
                mFrames.put(0, bitmap);
        }
        mFrameIndex = 0;
        Bitmap first = mFrames.get(0);
        int baseWidth;
        // The show width is a fraction of the preview width: 0.5 on a 1080 px preview gives 540.
        if (styleInfo != null && styleInfo.mShowRectF != null && styleInfo.mShowRectF.width() > 0)
            baseWidth = Math.round(styleInfo.mShowRectF.width() * mParentSize.x);
        else
            baseWidth = Math.round(DEFAULT_WIDTH * mParentSize.x);
        // The height follows the first frame's aspect: a 200x100 frame at width 540 gives 270;
        // with no frame the sticker is square.
        int baseHeight = first != null ? Math.round(baseWidth * first.getHeight() / (float) first.getWidth()) : baseWidth;
        mOriginalRect.set(0, 0, baseWidth, baseHeight);
        invalidate();
    }

    /**
     * Takes a new style: its frames, its default size and angle unless keepSize, and previews it.
     *
     * @param duration the sticker's length, ms
     */
    public void setStyleInfo(boolean preview, StyleInfo styleInfo, int duration, boolean keepSize, float disf) {
        // framePic is passed as null here, so a style whose frames all fail to decode leaves the
        // sticker with no picture.
        setImageStyle(styleInfo);
        // With keepSize, the passed disf is used (non-positive becomes 1) and the current angle is
        // kept; otherwise the style's disf and angle replace them.
        if (keepSize)
            mDisf = disf > 0 ? disf : 1f;
        else if (styleInfo != null) {
            mDisf = styleInfo.disf > 0 ? styleInfo.disf : 1f;
            mRotateAngle = styleInfo.rotateAngle;
        }
        // Animation starts only when previewing with a positive duration, and then only if there
        // is more than one frame.
        if (preview && duration > 0)
            previewSpecailByUserEdit();
        invalidate();
    }

    /**
     * Starts cycling the frames of an animated style.
     */
    public void previewSpecailByUserEdit() {
        // Removing the pending callback first stops repeated calls from running two repost chains
        // that would double the frame rate.
        removeCallbacks(mNextFrame);
        mAnimating = mFrames.size() > 1;
        if (mAnimating)
            postDelayed(mNextFrame, frameTime(mFrameIndex));
    }

    /**
     * The screen came back: an animated style goes on cycling.
     */
    public void onResume() {
        previewSpecailByUserEdit();
    }

    private int frameTime(int index) {
        // With fewer than two frames in the style, the default delay applies.
        if (mStyleInfo == null || mStyleInfo.frameArray.size() < 2)
            return DEFAULT_FRAME_TIME;
        SparseArray<StyleInfo.FrameInfo> frames = mStyleInfo.frameArray;
        int next = (index + 1) % frames.size();
        // For frame times 0, 80 and 200, index 0 waits 80 and index 1 waits 120; index 2 wraps to
        // 0 − 200, which is negative, so it waits 100.
        int gap = frames.valueAt(next).time - frames.valueAt(index).time;
        return gap > 0 ? gap : DEFAULT_FRAME_TIME;
    }

    public void setInputText(String text) {
        mText = text;
        invalidate();
    }

    public void setRotate(float angle) {
        mRotateAngle = angle;
        invalidate();
    }

    public float getRotateAngle() {
        return mRotateAngle;
    }

    public void setDisf(float disf) {
        mDisf = disf;
        invalidate();
    }

    public float getDisf() {
        return mDisf;
    }

    public void setCenter(Point center) {
        mCenter.set(center.x, center.y);
        invalidate();
    }

    public Point getCenter() {
        // Returns a copy; changing it does not move the sticker.
        return new Point(mCenter);
    }

    public int getShadowColor() {
        return mShadowColor;
    }

    /**
     * The sticker's size at disf 1.
     */
    public Rect getOriginalRect() {
        return new Rect(mOriginalRect);
    }

    private float halfWidth() {
        // A 324 px wide rect at disf 1.5 gives a half width of 243.
        return mOriginalRect.width() * mDisf / 2f;
    }

    private float halfHeight() {
        return mOriginalRect.height() * mDisf / 2f;
    }

    /**
     * The corner of the sticker (0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left) on the
     * view.
     */
    private PointF corner(int index) {
        // Indexes 1 and 2 lie on the right and indexes 2 and 3 on the bottom; the offset is then
        // rotated by mRotateAngle about the centre.
        float dx = (index == 1 || index == 2) ? halfWidth() : -halfWidth();
        float dy = index >= 2 ? halfHeight() : -halfHeight();
        double rad = Math.toRadians(mRotateAngle);
        float x = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float y = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        return new PointF(mCenter.x + x, mCenter.y + y);
    }

    private boolean inside(float x, float y) {
        // Rotates the touch back by the sticker's angle into its unrotated frame, then compares it
        // with the half sizes.
        double rad = Math.toRadians(-mRotateAngle);
        float dx = x - mCenter.x;
        float dy = y - mCenter.y;
        float rx = (float) (dx * Math.cos(rad) - dy * Math.sin(rad));
        float ry = (float) (dx * Math.sin(rad) + dy * Math.cos(rad));
        return Math.abs(rx) <= halfWidth() && Math.abs(ry) <= halfHeight();
    }

    private boolean onHandle(int index, float x, float y) {
        if (!mControl)
            return false;
        PointF p = corner(index);
        // The hit area is 1.5 times the drawn radius, so 12 dp circles accept touches within 18
        // dp.
        return Math.hypot(p.x - x, p.y - y) <= mHandleRadius * 1.5f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The picture, text and frame are drawn on the rotated canvas; the handles come after
        // restore at the already rotated corner() points, so their glyphs stay upright.
        canvas.rotate(mRotateAngle, mCenter.x, mCenter.y);
        RectF dst = new RectF(mCenter.x - halfWidth(), mCenter.y - halfHeight(),
                mCenter.x + halfWidth(), mCenter.y + halfHeight());
        Bitmap frame = mFrames.get(mFrameIndex);
        if (frame != null && !frame.isRecycled()) {
            // FILL stretches the frame to dst; dst already has the first frame's aspect, so only
            // frames of another shape are distorted.
            mMatrix.setRectToRect(new RectF(0, 0, frame.getWidth(), frame.getHeight()), dst, Matrix.ScaleToFit.FILL);
            canvas.drawBitmap(frame, mMatrix, mBmpPaint);
        }
        if (!TextUtils.isEmpty(mText)) {
            mTextPaint.setColor(mTextColor == -1 ? Color.WHITE : mTextColor);
            // The text grows and shrinks with the sticker's scale.
            mTextPaint.setTextSize(mTextSize * mDisf);
            if (mShadowColor != 0)
                mTextPaint.setShadowLayer(2, 1, 1, mShadowColor);
            else
                mTextPaint.clearShadowLayer();
            Paint.FontMetrics fm = mTextPaint.getFontMetrics();
            // Moving the baseline by half of ascent + descent centres the text vertically on dst;
            // drawHandle does the same.
            canvas.drawText(mText, dst.centerX(), dst.centerY() - (fm.ascent + fm.descent) / 2, mTextPaint);
        }
        if (mControl)
            canvas.drawRect(dst, mFramePaint);
        canvas.restore();
        if (mControl) {
            drawHandle(canvas, corner(0), Color.parseColor("#FFE53935"), "×");
            drawHandle(canvas, corner(2), Color.WHITE, "↻");
        }
    }

    private void drawHandle(Canvas canvas, PointF at, int color, String glyph) {
        mHandlePaint.setColor(color);
        canvas.drawCircle(at.x, at.y, mHandleRadius, mHandlePaint);
        // The glyph is black on the white handle and white on any other colour.
        mHandlePaint.setColor(color == Color.WHITE ? Color.BLACK : Color.WHITE);
        mHandlePaint.setTextSize(mHandleRadius * 1.2f);
        mHandlePaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fm = mHandlePaint.getFontMetrics();
        canvas.drawText(glyph, at.x, at.y - (fm.ascent + fm.descent) / 2, mHandlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // The delete handle is checked first, so it wins where the handles overlap; it
                // reports the deletion and starts no mode.
                if (onHandle(0, x, y)) {
                    mMode = NONE;
                    if (mDelListener != null)
                        mDelListener.onDelete(this);
                    return true;
                }
                // Handles only hit while mControl is on; a touch outside the sticker returns false
                // and the rest of the gesture goes elsewhere.
                if (onHandle(2, x, y))
                    mMode = ROTATE;
                else if (inside(x, y))
                    mMode = DRAG;
                else
                    return false;
                mDown.set(x, y);
                mLast.set(x, y);
                mMoved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mMode == ROTATE) {
                    double before = Math.hypot(mLast.x - mCenter.x, mLast.y - mCenter.y);
                    double after = Math.hypot(x - mCenter.x, y - mCenter.y);
                    // Scale follows the ratio of the finger's distances from the centre: going
                    // from 100 px to 150 px multiplies disf by 1.5, never below 0.1.
                    if (before > 0)
                        mDisf = (float) Math.max(0.1, mDisf * after / before);
                    // Rotation adds the change in the finger's angle around the centre since the
                    // last event.
                    mRotateAngle += (float) Math.toDegrees(Math.atan2(y - mCenter.y, x - mCenter.x)
                            - Math.atan2(mLast.y - mCenter.y, mLast.x - mCenter.x));
                    mMoved = true;
                } else if (mMode == DRAG) {
                    // The drag is applied as the change since the last event, rounded to whole
                    // pixels.
                    mCenter.offset(Math.round(x - mLast.x), Math.round(y - mLast.y));
                    // Once the finger has strayed more than half a handle radius from the down
                    // point, the |= keeps the gesture marked as moved.
                    mMoved |= Math.hypot(x - mDown.x, y - mDown.y) > mHandleRadius / 2;
                }
                mLast.set(x, y);
                invalidate();
                // Returns false only when no mode was started.
                return mMode != NONE;
            case MotionEvent.ACTION_UP:
                // Only an unmoved drag counts as a click; rotate gestures never click.
                if (mMode == DRAG && !mMoved && mClickListener != null)
                    mClickListener.onClick(this);
                mMode = NONE;
                return true;
            case MotionEvent.ACTION_CANCEL:
                mMode = NONE;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the frame chain; onResume restarts it through previewSpecailByUserEdit.
        mAnimating = false;
        removeCallbacks(mNextFrame);
        super.onDetachedFromWindow();
    }

    private static Bitmap decode(String path) {
        // A null path or a missing file gives null, and callers skip null bitmaps.
        return path != null && new File(path).exists() ? BitmapFactory.decodeFile(path) : null;
    }

    private void recycleFrames() {
        for (int i = 0; i < mFrames.size(); i++) {
            Bitmap bitmap = mFrames.valueAt(i);
            if (bitmap != null && !bitmap.isRecycled())
                bitmap.recycle();
        }
        // Emptying the array afterwards stops onDraw from reaching the recycled bitmaps.
        mFrames.clear();
    }
}
