/*
 * Draws a trim bar over a strip of video thumbnails: two handle rectangles mark a start and an
 * end, a white line marks the playback cursor, and either the outside or the inside of the
 * selection is dimmed. handleTouch picks a gesture kind on ACTION_DOWN (left handle, right handle,
 * scrub or none). On ACTION_MOVE it moves the chosen handle, keeps at least minSpan between the
 * handles and snaps to the last progress mark, then reports through OnScrollBorderListener. Pixel
 * positions become fractions as (x - thumbSize) / scrollRange, and onLayout sets scrollRange once
 * from the first laid-out width, so setDuration and the progress setters rely on layout having
 * happened.
 */
package com.solnero.lansongfunc.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.func.EventReporter;
import com.lansosdk.videoeditor.R;

import app.util.EditorConfig;
import app.util.common.DrawableUtils;

/**
 * 视频编辑的SeekBar
 */
public class ThumbnailSeekBar extends View {
    /**
     * Pointer x of the previous event; ACTION_MOVE moves by the difference from it and then
     * replaces it, so handle movement is incremental.
     */
    private float touchX;
    /**
     * X of the white vertical cursor line; it follows the inner edge of a dragged handle or the
     * scrub position.
     */
    private float cursorX;
    private int viewWidth;
    private int viewHeight;
    private int trackHeight;
    private int padding;
    /**
     * Pixel width that maps to fractions 0..1: viewWidth minus one thumbSize on each side. Zero
     * until the first onLayout, and the divisor in every pixel-to-fraction conversion.
     */
    private int scrollRange;

    private Paint maskPaint;

    /**
     * Hit areas of the two handles, each thumbSize wide; leftRect.right and rightRect.left are the
     * inner edges that stand for the selection start and end.
     */
    private RectF leftRect = new RectF();
    private RectF rightRect = new RectF();

    private Bitmap leftNormalBitmap;
    private Bitmap leftCheckBitmap;
    private Bitmap rightNormalBitmap;
    private Bitmap rightCheckBitmap;

    private int handleWidth;
    private int thumbSize;

    /**
     * Handle drawn with the tinted checked bitmap and moved by adjustTime; unlike touchMode it
     * stays set after the finger lifts and is cleared only by scrubbing.
     */
    private HandleState mode = HandleState.UNCHECK;

    /**
     * True dims outside the handles and only allows scrubbing between them; false dims between the
     * handles and allows scrubbing only outside them.
     */
    private boolean keepMiddle = true;

    private OnScrollBorderListener scrollBorderListener;

    /**
     * A press this close to a view edge grabs the handle still parked there, provided the
     * selection is wider than this distance.
     */
    private float edgeThreshold;

    /**
     * Smallest pixel gap allowed between the inner edges; setDuration replaces the default.
     */
    private int minSpan = 100;

    private RectF leftIconRect = new RectF();
    private RectF rightIconRect = new RectF();

    /**
     * What the current gesture is doing; it returns to UNCHECK on finger up, which ends the
     * gesture.
     */
    private HandleState touchMode = HandleState.UNCHECK;
    private Paint dashPaint;
    /**
     * X of the last scrub or setLastProgress; handles snap to it, and a dashed line marks it while
     * dragging. Zero counts as unset when drawing.
     */
    private float lastProgressX;
    /**
     * True for 200 ms after a snap; moves are ignored meanwhile, so the handle sticks to the mark.
     */
    private boolean vibrating;
    private int snapDistance = 15;
    /**
     * Clears vibrating after the delay; ACTION_DOWN removes any pending reset.
     */
    private Handler handler = new Handler();

    public ThumbnailSeekBar(Context context) {
        super(context);
        initialize();
    }

    public ThumbnailSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public ThumbnailSeekBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize();
    }


    /**
     * Shifts the left icon half a handle width left and the right icon half a handle width right
     * of their hit areas; onDraw calls it before drawing so the icons follow the handles.
     */
    private void updateIconRects() {
        leftIconRect.left = leftRect.left - handleWidth / 2;
        leftIconRect.right = leftRect.right - handleWidth / 2;
        leftIconRect.top = leftRect.top;
        leftIconRect.bottom = leftRect.bottom;
        rightIconRect.left = rightRect.left + handleWidth / 2;
        rightIconRect.right = rightRect.right + handleWidth / 2;
        rightIconRect.top = rightRect.top;
        rightIconRect.bottom = rightRect.bottom;
    }

    /**
     * Marks the left handle for both the gesture and the selection and moves the cursor to its
     * inner edge. The non-scrolling range update sends the current start and end with both enable
     * flags false.
     */
    private void beginLeftDrag() {
        touchMode = mode = HandleState.LEFT;
        cursorX = leftRect.right;

        notifyScroll(true, false);
        invalidate();
    }

    /**
     * Mirror of beginLeftDrag for the right handle; the cursor jumps to the end edge.
     */
    private void beginRightDrag() {
        touchMode = mode = HandleState.RIGHT;
        cursorX = rightRect.left;

        notifyScroll(false, false);
        invalidate();
    }


    /**
     * Loads the handle bitmaps, then replaces the checked variants with copies tinted in the theme
     * color. It also reads the sizes and builds the paints.
     */
    private void initialize() {
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        leftNormalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_left_normal);
        leftCheckBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_left_check);
        rightNormalBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_right_normal);
        rightCheckBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.sdk_icon_right_check);
        Drawable left_check = getResources().getDrawable(R.mipmap.sdk_icon_left_check);
        Drawable right_check = getResources().getDrawable(R.mipmap.sdk_icon_right_check);
        left_check = DrawableUtils.tintDrawable(left_check, EditorConfig.getThemeColors().getThemeColor());
        right_check = DrawableUtils.tintDrawable(right_check, EditorConfig.getThemeColors().getThemeColor());
        leftCheckBitmap = DrawableUtils.toBitmap(left_check);
        rightCheckBitmap = DrawableUtils.toBitmap(right_check);
        //轨道宽度
        handleWidth = getResources().getDimensionPixelOffset(R.dimen.q6);
        thumbSize = getResources().getDimensionPixelOffset(R.dimen.q52);
        // Two thumb widths, used as the edge grab zone in handleTouch.
        edgeThreshold = thumbSize * 2;
        trackHeight = getResources().getDimensionPixelOffset(R.dimen.q180);
        padding = getResources().getDimensionPixelOffset(R.dimen.q15);
        // Track plus the handle stroke above and below plus padding on both sides; with a track of
        // 200, stroke 4 and padding 10 this gives 228. onMeasure reports it as the height, and
        // onLayout later replaces it with the real height.
        viewHeight = trackHeight + handleWidth * 2 + padding * 2;
        maskPaint.setStrokeWidth(handleWidth);

        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeWidth(handleWidth);
        // 10 px dashes with 4 px gaps, for the lastProgressX marker.
        DashPathEffect dashPathEffect = new DashPathEffect(new float[]{10, 4}, 0);
        dashPaint.setPathEffect(dashPathEffect);
        dashPaint.setColor(Color.WHITE);
        EditorConfig.getThemeColors().getThemeColor();
    }

    /**
     * Returns whether the gesture is in use; by Android's rules, returning false for ACTION_DOWN
     * stops the rest of that gesture from reaching this view.
     */
    private boolean handleTouch(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // A new press cancels any pending snap hold so a fresh drag is not blocked.
                vibrating = false;
                handler.removeCallbacksAndMessages(null);
                touchX = event.getX();
                float span = rightRect.left - leftRect.right;
                // Each handle's grab zone reaches inward by half the gap or half a thumb,
                // whichever is smaller, so the two zones never overlap: a 40 px gap with a 52 px
                // thumb gives 20 px each.
                float touchSpan = Math.min(span, thumbSize) / 2;
                float xsize = thumbSize / 2;

                // Handle zones are tested before the edge and middle cases, so a press near a
                // handle always grabs it.
                if (touchX > leftRect.left - xsize && touchX < leftRect.right + touchSpan) {
                    //按左侧
                    beginLeftDrag();
                } else if (touchX > rightRect.left - touchSpan && touchX < rightRect.right + xsize) {
                    //按右侧
                    beginRightDrag();
                } else if (touchX < edgeThreshold && leftRect.right < edgeThreshold && edgeThreshold < span) {
                    // Press near the left view edge while the left handle is still inside that
                    // zone and the selection is wider than edgeThreshold.
                    beginLeftDrag();
                } else if (touchX > viewWidth - edgeThreshold && rightRect.left > viewWidth - edgeThreshold && edgeThreshold < span) {
                    // Same rule at the right edge for the right handle.
                    beginRightDrag();
                } else if (touchX > leftRect.right & touchX < rightRect.left && keepMiddle) {
                    //在中间
                    touchMode = HandleState.PROGRESSBAR;
                } else if (touchX < leftRect.right || touchX > rightRect.left) {
                    // Outside the selection: ignored when the middle is kept, scrubbed when the
                    // middle is the removed part.
                    if (keepMiddle) {
                        touchMode = HandleState.UNCHECK;
                    } else {
                        touchMode = HandleState.PROGRESSBAR;
                    }
                } else {
                    touchMode = HandleState.UNCHECK;
                }
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                float tempX = event.getX();
                float distanceX = tempX - touchX;
                switch (touchMode) {
                    case LEFT: {
                        // During the snap hold the move is dropped, but touchX is still updated
                        // below, so the skipped distance is lost rather than applied later.
                        if (vibrating) {
                            break;
                        }
                        // Inner edge before this move, used to tell whether the handle is
                        // approaching the mark.
                        float curLeft = leftRect.right;
                        leftRect.left += distanceX;
                        leftRect.right += distanceX;
                        // Snaps only when the new edge is within snapDistance and closer than
                        // before. With the mark at 300, an edge going from 320 to 310 snaps to
                        // 300, while moving away is never pulled back.
                        if (Math.abs(leftRect.right - lastProgressX) < snapDistance
                                && Math.abs(leftRect.right - lastProgressX) < Math.abs(curLeft - lastProgressX)) {
                            //手机很震动
                            if (Math.abs(rightRect.left - lastProgressX) < minSpan) {
                                leftRect.right = rightRect.left - minSpan;
                            } else {
                                leftRect.right = lastProgressX;
                            }
                            leftRect.left = leftRect.right - thumbSize;
                            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                            vibrating = true;
                            handler.postDelayed(() -> vibrating = false, 200);
                        }
                        // Runs after the snap, so the minimum gap wins over the snap.
                        if (leftRect.right > rightRect.left - minSpan) {
                            leftRect.right = rightRect.left - minSpan;
                            leftRect.left = leftRect.right - thumbSize;
                        }

                        // The view-edge clamp runs last and wins if both limits apply.
                        if (leftRect.left < 0) {
                            leftRect.left = 0;
                            leftRect.right = thumbSize;
                        }
                        cursorX = leftRect.right;
                        invalidate();
                        notifyScroll(true, false);
                        break;
                    }

                    case RIGHT: {
                        if (vibrating) {
                            break;
                        }
                        float curRight = rightRect.left;
                        rightRect.left += distanceX;
                        rightRect.right += distanceX;
                        // Mirror of the left snap, measured on the right handle's inner edge.
                        if (Math.abs(rightRect.left - lastProgressX) < snapDistance
                                && Math.abs(rightRect.left - lastProgressX) < Math.abs(curRight - lastProgressX)) {
                            //手机很震动
                            if (Math.abs(leftRect.right - lastProgressX) < minSpan) {
                                rightRect.left = leftRect.right + minSpan;
                            } else {
                                rightRect.left = lastProgressX;
                            }
                            rightRect.right = rightRect.left + thumbSize;
                            ((Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(50);
                            vibrating = true;
                            handler.postDelayed(() -> vibrating = false, 200);
                        }
                        if (rightRect.left < leftRect.right + minSpan) {
                            rightRect.left = leftRect.right + minSpan;
                            rightRect.right = rightRect.left + thumbSize;
                        }
                        // The right handle may not pass the view's right edge; this clamp runs
                        // last.
                        if (rightRect.right > viewWidth) {
                            rightRect.right = viewWidth;
                            rightRect.left = rightRect.right - thumbSize;
                        }
                        cursorX = rightRect.left;
                        invalidate();
                        notifyScroll(false, false);
                        break;
                    }
                }
                touchX = tempX;
            }
            break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {

                switch (touchMode) {
                    case UNCHECK:
                        break;

                    case LEFT:
                    case RIGHT:
                        touchMode = HandleState.UNCHECK;
                        // The final update with isScrolling true carries the enable flags and
                        // marks the drag as finished. mode is left as is, so the handle stays
                        // checked.
                        notifyScroll(mode == HandleState.LEFT, true);
                        invalidate();
                        break;

                    case PROGRESSBAR:
                        touchMode = HandleState.UNCHECK;
                        // Reports an element-exposure event through EventReporter when a scrub
                        // ends.
                        EventReporter.reportPageElementExpose("播放指针", "截取视频", ThumbnailSeekBar.class.getName());
                        break;
                }
            }
            break;
        }

        // Runs for ACTION_DOWN and ACTION_MOVE of a scrub. Clamping to [thumbSize, viewWidth -
        // thumbSize] keeps onSeek within 0..1: with width 1000 and thumb 50, scrollRange is 900,
        // and a touch at 500 seeks to (500-50)/900 = 0.5.
        if (touchMode == HandleState.PROGRESSBAR) {
            cursorX = event.getX();
            if (cursorX < thumbSize) {
                cursorX = thumbSize;
            }

            if (cursorX > viewWidth - thumbSize) {
                cursorX = viewWidth - thumbSize;
            }

            lastProgressX = cursorX;
            if (scrollBorderListener != null) {
                scrollBorderListener.onSeek((lastProgressX - thumbSize) / scrollRange);
            }
            // Scrubbing deselects the handles, so adjustTime does nothing until a handle is
            // pressed again.
            mode = HandleState.UNCHECK;
            invalidate();
        }

        return touchMode != HandleState.UNCHECK;
    }

    private void notifyScroll(boolean left, boolean isScrolling) {
        notifyScrollBorder(left, isScrolling, false);
    }

    /**
     * Converts both inner edges to fractions. The enable flags are only computed while scrolling:
     * the dragged handle can go outward if it is not at the view edge, and inward if the gap
     * exceeds minSpan. The final flag is true only for a drag end, not for adjustTime calls.
     */
    private void notifyScrollBorder(boolean left, boolean isScrolling, boolean adjust) {
        if (scrollBorderListener == null)
            return;
        float start = (leftRect.right - thumbSize) / scrollRange;
        float end = (rightRect.left - thumbSize) / scrollRange;
        boolean canLeft = false;
        boolean canRight = false;
        if (isScrolling) {
            if (left) {
                if (leftRect.left > 0) {
                    canLeft = true;
                }
                if ((rightRect.left - leftRect.right) > minSpan) {
                    canRight = true;
                }
            } else {
                if ((rightRect.left - leftRect.right) > minSpan) {
                    canLeft = true;
                }

                if (rightRect.right < viewWidth) {
                    canRight = true;
                }
            }
        }
        scrollBorderListener.onRangeChanged(start, end, left, canLeft, canRight, !adjust && isScrolling);
    }

    /**
     * Moves the selected handle by timeUs/total of scrollRange; negative times move it left. With
     * scrollRange 900 and timeUs one tenth of total, that is 90 px. The gap clamp runs last here,
     * so it wins over the edge clamp.
     */
    void adjustTime(long timeUs, long total) {
        float px = (scrollRange * timeUs * 1.0f / total);
        Log.d("TAG", "adjustTimeUs() called with: timeUs = [" + timeUs + "], total = [" + total + "]" + px);
        switch (mode) {
            case UNCHECK:
                break;
            case LEFT: {
                leftRect.left += px;
                leftRect.right += px;
                if (leftRect.left < 0) {
                    leftRect.left = 0;
                    leftRect.right = thumbSize;
                }
                if (leftRect.right > rightRect.left - minSpan) {
                    leftRect.right = rightRect.left - minSpan;
                    leftRect.left = leftRect.right - thumbSize;
                }
                notifyScrollBorder(true, true, true);
            }
            break;
            case RIGHT: {
                rightRect.left += px;
                rightRect.right += px;
                if (rightRect.right > viewWidth) {
                    rightRect.right = viewWidth;
                    rightRect.left = rightRect.right - thumbSize;
                }
                if (rightRect.left < leftRect.right + minSpan) {
                    rightRect.left = leftRect.right + minSpan;
                    rightRect.right = rightRect.left + thumbSize;
                }
                notifyScrollBorder(false, true, true);
            }
            break;
        }
    }

    /**
     * Throws until onLayout has set scrollRange. minSpan becomes the pixels covered by 1,000,000
     * duration units: scrollRange 900 with duration 30,000,000 gives 30.
     */
    public void setDuration(long duration) {
        if (scrollRange == 0) {
            throw new IllegalArgumentException("控件还未初始化完成");
        }
        this.minSpan = (int) (scrollRange * 1E06F / duration);
    }

    /**
     * Draw order: dimming, cursor line, top and bottom border lines, handle icons, then the dashed
     * progress mark on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        maskPaint.setColor(Color.parseColor("#99000000"));

        // Dims from the view edges to the outer handle edges, or in the other mode between the two
        // outer handle edges.
        if (keepMiddle) {
            RectF rectLeft = new RectF();
            rectLeft.left = 0;
            rectLeft.top = padding + handleWidth;
            rectLeft.right = leftRect.left;
            rectLeft.bottom = viewHeight - padding - handleWidth;
            canvas.drawRect(rectLeft, maskPaint);

            RectF rectRight = new RectF();
            rectRight.left = rightRect.right;
            rectRight.top = padding + handleWidth;
            rectRight.right = viewWidth;
            rectRight.bottom = viewHeight - padding - handleWidth;
            canvas.drawRect(rectRight, maskPaint);
        } else {
            RectF rectMiddle = new RectF();
            rectMiddle.top = padding + handleWidth;
            rectMiddle.bottom = viewHeight - padding - handleWidth;
            rectMiddle.left = leftRect.left;
            rectMiddle.right = rightRect.right;
            canvas.drawRect(rectMiddle, maskPaint);
        }

        maskPaint.setColor(Color.WHITE);
        canvas.drawLine(cursorX, 0, cursorX, viewHeight, maskPaint);
        // Border lines are inset 10 px from the outer handle edges and centered in the stroke band
        // above and below the track.
        canvas.drawLine(leftRect.left + 10, padding + handleWidth / 2, rightRect.right - 10, padding + handleWidth / 2, maskPaint);
        canvas.drawLine(leftRect.left + 10, viewHeight - padding - handleWidth / 2, rightRect.right - 10, viewHeight - padding - handleWidth / 2, maskPaint);

        updateIconRects();
        canvas.drawBitmap(mode == HandleState.LEFT ? leftCheckBitmap : leftNormalBitmap, null, leftIconRect, maskPaint);
        canvas.drawBitmap(mode == HandleState.RIGHT ? rightCheckBitmap : rightNormalBitmap, null, rightIconRect, maskPaint);
        // The dashed mark appears only while a handle is dragged and once lastProgressX is
        // non-zero.
        if ((touchMode == HandleState.RIGHT || touchMode == HandleState.LEFT)
                && lastProgressX != 0) {
            canvas.drawLine(lastProgressX, 0, lastProgressX, viewHeight, dashPaint);
        }
    }

    /**
     * Geometry is set up only on the first layout, while viewWidth is still 0: handles at both
     * ends, cursor at the start edge, scrollRange from the width. Later size changes are not
     * applied.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (viewWidth == 0) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            leftRect.left = 0;
            leftRect.top = padding;
            leftRect.right = thumbSize;
            leftRect.bottom = viewHeight - padding;

            rightRect.left = viewWidth - thumbSize;
            rightRect.top = padding;
            rightRect.right = viewWidth;
            rightRect.bottom = viewHeight - padding;
            cursorX = leftRect.right;
            scrollRange = viewWidth - thumbSize * 2;
        }
    }

    /**
     * Width follows the parent's spec; height comes from viewHeight computed in initialize.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), MeasureSpec.getSize(viewHeight));
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }


    /**
     * postInvalidate lets this be called from a non-UI thread.
     */
    public void setKeepMiddle(boolean keepMiddle) {
        this.keepMiddle = keepMiddle;
        postInvalidate();
    }

    /**
     * Turns a fraction into the x of the snap and dashed mark; it does not redraw.
     */
    void setLastProgress(float progress) {
        lastProgressX = scrollRange * progress + thumbSize;
    }

    public void setOnScrollBorderListener(OnScrollBorderListener l) {
        scrollBorderListener = l;
    }

    /**
     * Fraction to cursor x: 0 puts the cursor at thumbSize and 1 at viewWidth - thumbSize.
     */
    public void setProgress(float progress) {
        cursorX = scrollRange * progress + thumbSize;
        postInvalidate();
    }

    /**
     * onSeek gets the scrub fraction; onRangeChanged gets start and end fractions, which handle
     * moved, whether it can move further out or in, and whether a drag just ended.
     */
    public interface OnScrollBorderListener {
        void onSeek(float pos);

        void onRangeChanged(float start, float end, boolean left, boolean leftEnabled, boolean rightEnabled, boolean isScrolling);
    }

    enum HandleState {
        UNCHECK,
        LEFT,
        RIGHT,
        PROGRESSBAR
    }
}
