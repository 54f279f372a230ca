/*
 * Draws a crop rectangle over the view with a round handle at each corner and a three-by-three
 * guide grid, and lets one finger resize it by a corner or move it by its inside. A touch-down
 * decides which corner or the body was hit and stores that in touchRegion. Each move passes the
 * finger delta since lastX/lastY to one of four resize methods or to the move branch, and these
 * all change the shared cropRect, keep each side at least minSize and keep it inside the view.
 * Every layout pass resets the rectangle to fill the view, and setScaleType animates it to a
 * centred rectangle of the chosen aspect ratio.
 */
package com.solnero.lansongfunc.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

public class ClipMeasureView extends View {
    /**
     * 帮助我们计算动画的value
     */
    private ValueAnimator animator = null;
    /**
     * In milliseconds; it is read only once, in the constructor, so changing it later does not
     * change the animator's duration.
     */
    private int animDuration = 100; //动画时间
    /**
     * Set by the animator's start and end callbacks; setScaleType reads it to cancel a running
     * animation before starting a new one.
     */
    private boolean isAnimating = false; //动画正在进行中

    /**
     * The one rectangle that touch handling, onDraw and the ratio animation all read and write, in
     * the view's own pixel coordinates; it stays empty until the first layout pass.
     */
    private RectF cropRect; //裁剪区域
    /**
     * Checked separately for width and height after each corner drag; in ratio mode the other side
     * is then grown by the proportional amount.
     */
    private int minSize = 150 ; //允许的最小裁剪宽度
    private Paint borderPaint;   //画笔
    private Paint cornerPaint;
    private int handleRadius = 20;  //定位点半径
    /**
     * Half-width of the square hit area around each corner, fixed when the field is set: 20 + 50 =
     * 70, so a touch within 70 px of a corner on both axes grabs that corner.
     */
    private int touchSlop = handleRadius + 50;  //触摸时宽容度
    //每次调整大小的最新手指坐标
    private float lastX, lastY;

    //裁剪比例
    public enum AspectRatio {
        /**
         * FREE has zero ratios, so each resize method tests for FREE before it divides by
         * widthRatio or heightRatio.
         */
        FREE(0,0),
        ONE_TO_ONE(1, 1),
        THREE_TO_FOUR(3, 4),
        FOUR_TO_THREE(4, 3),
        NINE_TO_SIXTEEN(9, 16),
        SIXTEEN_TO_NINE(16, 9);
        /**
         * Only the resize methods read these fields, to turn a horizontal delta into the matching
         * vertical one; setScaleType uses its own constants instead.
         */
        private float widthRatio;
        private float heightRatio;

        AspectRatio(float widthRatio, float heightRatio) {
            this.widthRatio = widthRatio;
            this.heightRatio = heightRatio;
        }
    }
    /**
     * Set only by setScaleType; it picks between the free and the proportional branch in every
     * resize method.
     */
    private AspectRatio aspectRatio = AspectRatio.FREE;
    private enum TouchRegion{
        NULL,
        LeftTOP,
        RightTOP,
        LeftBottom,
        RightBottom,
        MOVE
    }
    /**
     * NULL means nothing was grabbed, so move events change nothing; it is set on touch-down and
     * reset on up or cancel.
     */
    private TouchRegion touchRegion = TouchRegion.NULL;

    private boolean isHeightTooSmall() {
        return cropRect.height() < minSize;
    }
    private boolean isWidthTooSmall() {
        return cropRect.width() < minSize;
    }
    //判断这个x坐标是否在画布宽度范围内
    private boolean isWithinWidth(float x) {
        // Both ends are inclusive, so x equal to 0 or to getWidth() counts as inside.
        return 0 <= x && this.getWidth() >= x;
    }
    //判断这个y坐标是否在画布高度范围内
    private boolean isWithinHeight(float y) {
        return 0 <= y && this.getHeight() >= y;
    }



    /**
     * Works out how far each edge lies past its side of the view and moves only that edge back,
     * leaving the opposite edge where it is; for example left -12 becomes 0, and bottom 1090 in a
     * 1080-high view becomes 1080.
     */
    private void clampToBounds() {
        float left = cropRect.left - 0;
        float right = cropRect.right - getWidth();
        float top = cropRect.top - 0;
        float bottom = cropRect.bottom - getHeight();
        //超出画布边界时拉回
        if (left < 0) {
            cropRect.left -= left;
        }
        if (right > 0) {
            cropRect.right -= right;
        }
        if (top < 0) {
            cropRect.top -= top;
        }
        if (bottom > 0) {
            cropRect.bottom -= bottom;
        }
    }

    public ClipMeasureView(Context context) {
        this(context, null);
    }
    public ClipMeasureView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both paints, the empty rectangle and the reusable animator are created here, so they exist
     * before any layout, draw or touch.
     */
    public ClipMeasureView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setColor(Color.RED);   //画笔颜色
        borderPaint.setStyle(Paint.Style.STROKE); //描边
        borderPaint.setStrokeWidth(2); //大小设置成2

        cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        cornerPaint.setColor(Color.RED);
        cornerPaint.setStyle(Paint.Style.FILL); //实心填充


        //创建一个空矩形
        cropRect = new RectF();

        //初始化动画
        animator = ValueAnimator.ofFloat( 0f, 1f);
        // Decelerate makes the rectangle slow down as it reaches its target; the duration is
        // copied from animDuration at this point.
        animator.setInterpolator(new DecelerateInterpolator());
        animator.setDuration(animDuration);
    }
    /**
     * Returns the live cropRect object, not a copy. When its animation ends, setScaleType puts a
     * new object in its place, so fetch it again after changing the ratio.
     */
    public RectF getRectFBorder() {
        return cropRect;
    }

    /**
     * 绘制矩形框
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制边框
        canvas.drawRect(cropRect, borderPaint);
        //画角落的四个点
        float left = cropRect.left,
                top = cropRect.top,
                right = cropRect.right,
                bottom = cropRect.bottom;
        // Each handle is a circle centred on a corner, with a bounding box 2 * handleRadius = 40
        // px across.
        canvas.drawOval(left-handleRadius, top-handleRadius, left+handleRadius, top+handleRadius, cornerPaint);
        canvas.drawOval(right-handleRadius, top-handleRadius, right+handleRadius, top+handleRadius, cornerPaint);
        canvas.drawOval(left-handleRadius, bottom-handleRadius, left+handleRadius, bottom+handleRadius, cornerPaint);
        canvas.drawOval(right-handleRadius, bottom-handleRadius, right+handleRadius, bottom+handleRadius, cornerPaint);
        //绘制边框间四根线
        float cellWidth = (right-left)/3;
        float cellHeight = (bottom-top)/3;
        canvas.drawLine(left+cellWidth, top, left+cellWidth, bottom, cornerPaint);
        canvas.drawLine(left+2*cellWidth, top, left+2*cellWidth, bottom, cornerPaint);
        canvas.drawLine(left, top+cellHeight, right, top+cellHeight, cornerPaint);
        canvas.drawLine(left, top+2*cellHeight, right, top+2*cellHeight, cornerPaint);
    }

    /**
     * 布局改变时，将cropRect也变化
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Uses the local size r - l by b - t starting at 0,0, and it runs on every layout pass, so
        // it replaces any size or ratio the user has set.
        cropRect.set(0, 0, r - l, b - t);
    }

    /**
     * 处理拖动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // x y手指触摸坐标
        float x = event.getX(), y = event.getY();
        switch (event.getAction()) {
            // Corners are tested in a fixed order (left-top, right-top, left-bottom, right-bottom)
            // before the body, so where hit squares overlap the earlier corner wins. A touch
            // outside all of them leaves touchRegion as NULL from the last up or cancel.
            case MotionEvent.ACTION_DOWN: {
                //获取第一次触摸的坐标
                lastX = event.getX();
                lastY = event.getY();
                float left = cropRect.left;
                //判断触摸到的位置
                //判断是否触摸到矩形框的左上角
                if (x < left+touchSlop && x>left-touchSlop && y<cropRect.top+touchSlop && y>cropRect.top-touchSlop) {
                    touchRegion = TouchRegion.LeftTOP;
                } else if (x<cropRect.right+touchSlop && x>cropRect.right-touchSlop && y<cropRect.top+touchSlop && y>cropRect.top-touchSlop) {
                    //判断是否触摸到矩形框的右上角
                    touchRegion = TouchRegion.RightTOP;
                } else if (x<left+touchSlop && x>left-touchSlop && y<cropRect.bottom+touchSlop && y>cropRect.bottom-touchSlop) {
                    //判断是否触摸到矩阵框的左下角
                    touchRegion = TouchRegion.LeftBottom;
                } else if (x<cropRect.right+touchSlop && x>cropRect.right-touchSlop && y<cropRect.bottom+touchSlop && y>cropRect.bottom-touchSlop) {
                    //判断是否触摸到矩阵框的右下角
                    touchRegion = TouchRegion.RightBottom;
                } else if (cropRect.contains(x, y)) {
                    //判断是否触摸到矩形框中间
                    touchRegion = TouchRegion.MOVE;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                //计算每次移动的距离
                float dx = x - lastX;
                float dy = y - lastY;
                switch (touchRegion) {
                    case LeftTOP:
                        resizeLeftTop(dx, dy);
                        break;
                    case RightTOP:
                        resizeRightTop(dx, dy);
                        break;
                    case LeftBottom:
                        resizeLeftBottom(dx, dy);
                        break;
                    case RightBottom:
                        resizeRightBottom(dx, dy);
                        break;
                    case MOVE:    //移动整个控制矩形视图
                            float left = cropRect.left + dx;
                            float top = cropRect.top + dy;
                            float right = cropRect.right + dx;
                            float bottom = cropRect.bottom + dy;

                            // Each axis is checked on its own: a step that would take left to 0 or
                            // less, or right to the width or more, drops the horizontal part for
                            // this event while the vertical part still applies. For example, left
                            // 5 with dx -8 keeps the rectangle at 5 and does not snap it to 0.
                            if(cropRect.left+dx <= 0) {
                                left = cropRect.left;
                                right = cropRect.right;
                            }
                            if(cropRect.right+dx >= getWidth()) {
                                left = cropRect.left;
                                right = cropRect.right;
                            }
                            if(cropRect.top+dy <= 0) {
                                top = cropRect.top;
                                bottom = cropRect.bottom;
                            }
                            if(cropRect.bottom+dy >= getHeight()) {
                                top = cropRect.top;
                                bottom = cropRect.bottom;
                            }

                            cropRect.set(left, top,right, bottom);
                        break;
                    case NULL:
                        break;
                    default:
                        break;
                }
                // Updated even when the move was refused, so the next delta counts from where the
                // finger is now.
                lastX = x;
                lastY = y;
                invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // Cleared so that moves arriving before the next touch-down change nothing.
                touchRegion = TouchRegion.NULL;
                break;
            }
            default:
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    private void resizeLeftTop(float dx,float dy) {
        // In free mode the top-left corner follows both deltas. A side that falls below minSize is
        // pushed back out to exactly minSize, so width 160 with dx +30 gives 130 and then left -=
        // 20, which makes it 150. After that clampToBounds pulls the rectangle back inside the
        // view.
        if(aspectRatio == AspectRatio.FREE) {
            cropRect.left += dx;
            cropRect.top += dy;
            if (isWidthTooSmall()) {
                float tmpDx = minSize - cropRect.width();
                cropRect.left -= tmpDx;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.top -= tmpDy;
            }
            //限制在边界线内
            clampToBounds();
        } else {
            //比例调整：确定矩形拖动时的定位
            float dh = dx * aspectRatio.heightRatio / aspectRatio.widthRatio;
            // Ratio mode ignores dy and gets the vertical step from dx (dh = dx * h / w, so 3:4
            // with dx 30 gives dh 40). Moving left and top by the same sign keeps the bottom-right
            // corner fixed and keeps the ratio.
            cropRect.left += dx;
            cropRect.top += dh;
            if (isWidthTooSmall()) { //宽度太小了
                float tmpDx = minSize - cropRect.width(); //增量为最小值宽度减去矩形宽度
                cropRect.left -= tmpDx;
                //高度
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.top -= tmpDh;
            }
            if (isHeightTooSmall()) {
                float tmpDh = minSize - cropRect.height();
                cropRect.top -= tmpDh;
                //重新计算宽
                float tmpDw = (tmpDh * aspectRatio.widthRatio / aspectRatio.heightRatio);
                cropRect.left -= tmpDw;
            }
            //防止超出屏幕边界
            if (!isWithinWidth(cropRect.left)) { //左边超出屏幕左边
                float tmpDx = 0 - cropRect.left;
                cropRect.left += tmpDx;
                //重新计算高
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.top += tmpDh;
            }
            if (!isWithinHeight(cropRect.top)) {
                float tmpDh = 0 - cropRect.top;
                cropRect.top += tmpDh;
                float tmpDw = tmpDh * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.left += tmpDw;
            }
        }
    }
    /*左下角定位点调整矩形框*/
    private void resizeLeftBottom(float dx, float dy) {
        // Free mode works like the top-left case, but the height check grows the bottom edge,
        // because the top is the fixed side here.
        if (aspectRatio == AspectRatio.FREE) {
            cropRect.left += dx;
            cropRect.bottom += dy;
            if (isWidthTooSmall()) {
                float tmpDx = minSize - cropRect.width();
                cropRect.left -= tmpDx;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.bottom += tmpDy;
            }
            clampToBounds();
        } else {
            float dh = dx * aspectRatio.heightRatio / aspectRatio.widthRatio;
            cropRect.left += dx;
            // Dragging the left edge right narrows the rectangle, so the bottom moves up by the
            // proportional amount; at 3:4, dx 30 gives left +30 and bottom -40, with the top-right
            // corner fixed.
            cropRect.bottom -= dh;
            if (isWidthTooSmall()) { //宽度太小了
                float tmpDx = minSize - cropRect.width(); //增量为最小值宽度减去矩形宽度
                cropRect.left -= tmpDx;
                //高度
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.bottom += tmpDh;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.bottom += tmpDy;
                //宽
                float tmpDx = tmpDy * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.left -= tmpDx;
            }

            if (!isWithinWidth(cropRect.left)) { //将矩形框左边限制在画布范围内
                float tmpDx = 0 - cropRect.left;
                cropRect.left += tmpDx;
                //重新计算高
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.bottom -= tmpDh;
            }
            if (!isWithinHeight(cropRect.bottom)) { //限制底部在画布范围内
                // tmpDy is how far the bottom lies past the view height; the left edge moves right
                // by the matching width to keep the ratio.
                float tmpDy = cropRect.bottom - getHeight();
                cropRect.bottom -= tmpDy;
                float tmpDx = tmpDy * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.left += tmpDx;
            }
        }
    }
    /*右上角定位点调整矩形框*/
    private void resizeRightTop(float dx, float dy) {
        if(aspectRatio == AspectRatio.FREE) {
            cropRect.right += dx;
            cropRect.top += dy;
            if (isWidthTooSmall()) {
                float tmpDx = minSize - cropRect.width();
                cropRect.right += tmpDx;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.top -= tmpDy;
            }
            //限制在边界线内
            clampToBounds();
        } else {
            //比例调整：确定矩形拖动时的定位
            //因为从右上角定位点开始，所以dh增量应该是反的
            float dh = dx * aspectRatio.heightRatio / aspectRatio.widthRatio;
            cropRect.right += dx;
            // Dragging the right edge outward widens the rectangle, so the top must rise, which is
            // why dh is subtracted and the bottom-left corner stays fixed.
            cropRect.top -= dh;
            if (isWidthTooSmall()) { //宽度太小了
                float tmpDx = minSize - cropRect.width(); //增量为最小值宽度减去矩形宽度
                cropRect.right += tmpDx;
                //高度
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.top -= tmpDh;
            }
            if (isHeightTooSmall()) {
                float tmpDh = minSize - cropRect.height();
                cropRect.top -= tmpDh;
                //重新计算宽
                float tmpDw = (tmpDh * aspectRatio.widthRatio / aspectRatio.heightRatio);
                cropRect.right += tmpDw;
            }
            //防止超出屏幕边界
            if (!isWithinWidth(cropRect.right)) { //右边超出屏幕右边
                // tmpDx is the overflow past the view width; taking it off the right and adding
                // its proportional height to the top keeps the ratio.
                float tmpDx = cropRect.right- getWidth();
                cropRect.right -= tmpDx;
                //重新计算高
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.top += tmpDh;
            }
            if (!isWithinHeight(cropRect.top)) {
                // Takes the top back to 0 and trims the right edge by the matching width.
                float tmpDh = 0 - cropRect.top;
                cropRect.top += tmpDh;
                float tmpDw = tmpDh * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.right -= tmpDw;
            }
        }
    }
    /*右下角定位点调整矩形框*/
    private void resizeRightBottom(float dx, float dy) {
        if (aspectRatio == AspectRatio.FREE) {
            cropRect.right += dx;
            cropRect.bottom += dy;
            if (isWidthTooSmall()) {
                float tmpDx = minSize - cropRect.width();
                cropRect.right += tmpDx;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.bottom += tmpDy;
            }
            clampToBounds();
        } else {
            // Both far edges grow with dx, so the top-left corner stays fixed; at 16:9, dx 32
            // gives right +32 and bottom +18.
            float dh = dx * aspectRatio.heightRatio / aspectRatio.widthRatio;
            cropRect.right += dx;
            cropRect.bottom += dh;
            if (isWidthTooSmall()) { //宽度太小了
                float tmpDx = minSize - cropRect.width(); //增量为最小值宽度减去矩形宽度
                cropRect.right += tmpDx;
                //高度
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.bottom += tmpDh;
            }
            if (isHeightTooSmall()) {
                float tmpDy = minSize - cropRect.height();
                cropRect.bottom += tmpDy;
                //宽
                float tmpDx = tmpDy * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.right += tmpDx;
            }

            if (!isWithinWidth(cropRect.right)) { //将矩形框右边限制在画布范围内
                // Overflow past the right side is removed, and the bottom shrinks by the
                // proportional height.
                float tmpDx = cropRect.right - getWidth();
                cropRect.right -= tmpDx;
                //重新计算高
                float tmpDh = tmpDx * aspectRatio.heightRatio / aspectRatio.widthRatio;
                cropRect.bottom -= tmpDh;
            }
            if (!isWithinHeight(cropRect.bottom)) { //限制底部在画布范围内
                float tmpDy = cropRect.bottom - getHeight();
                cropRect.bottom -= tmpDy;
                float tmpDx = tmpDy * aspectRatio.widthRatio / aspectRatio.heightRatio;
                cropRect.right -= tmpDx;
            }
        }
    }

    /*
    1.设为自由裁剪时：切割区域占满整个画面
    2.1:1：选择短边当做正方形的一边
    3.设置其他裁减比例时：宽大于高则高度占满画面，否则宽度占满画面，另一边按比例调整
     */
    public void setScaleType(AspectRatio aspectRatio) {
        // Works out a half-width dw and half-height dh around the view centre, saves the current
        // rectangle and animates each edge in a straight line to the target. For a 1080×1920 view
        // at THREE_TO_FOUR, dh = min(1440, 1920) / 2 = 720 and dw = 540, giving 0..1080 by
        // 240..1680.
        this.aspectRatio = aspectRatio;
        //先更新绘制矩形框大小
        //获取中间的点，切割区域固定已中间位置为参照
        int centerW = getWidth() / 2;
        // Integer division, so an odd size puts the centre half a pixel toward the top-left.
        int centerH = getHeight() / 2;
        float dw = 0, dh = 0;
        //分别存储切割矩形与画布中心点之间的距离
        switch (aspectRatio) {
            case FREE:
                dw = getWidth() / 2f;
                dh = getHeight() / 2f;
                break;
            case ONE_TO_ONE:
                // A square whose side is the shorter view side.
                dw = Math.min(getWidth(), getHeight()) / 2f;
                dh = Math.min(getWidth(), getHeight()) / 2f;
                break;
            case THREE_TO_FOUR:
                if (getWidth() > getHeight()) {
                    dh = getHeight() / 2f;
                    dw = dh * 3f / 4;
                } else {
                    dh = Math.min(getWidth() * (4f / 3), getHeight()) / 2f;
                    dw = dh * 3f / 4;
                }
                break;
            case FOUR_TO_THREE:
                // Landscape: full height with width h * 4 / 3, so 1920×1080 gives dh 540 and dw
                // 720. Otherwise full width with height three quarters of it.
                if (getWidth() > getHeight()) {
                    dh = getHeight() / 2f;
                    dw = getHeight() * (4f / 3) / 2f;
                } else {
                    dw = Math.min(getWidth(), getHeight()) / 2f;
                    dh = dw * 3f / 4;
                }
                break;
            case NINE_TO_SIXTEEN:
                if (getWidth() > getHeight()) {
                    dh = getHeight() / 2f;
                    dw = dh * 9f / 16;
                } else {
                    // Portrait 1080×1920 gives min(1920, 1920) / 2 = 960 for dh and 540 for dw, so
                    // a full-height 9:16 strip.
                    dh = Math.min(getWidth() * (16f / 9), getHeight()) / 2f;
                    dw = dh * 9f / 16;
                }
                break;
            case SIXTEEN_TO_NINE:
                if (getWidth() > getHeight()) {
                    dh = getHeight() / 2f;
                    dw = getHeight() * (16f / 9) / 2f;
                } else {
                    dw = Math.min(getWidth(), getHeight()) / 2f;
                    dh = dw * 9f / 16;
                }
                break;
            default:
                break;
        }

        // A copy, so the start of the interpolation does not change while each frame writes into
        // cropRect.
        final RectF srcRect = new RectF(cropRect);
        final RectF endRect = new RectF(centerW - dw, centerH - dh, centerW + dw, centerH + dh);
        // Each edge's total travel; frame values are src + delta * val.
        final float dLeft = endRect.left - srcRect.left;
        final float dTop = endRect.top - srcRect.top;
        final float dRight = endRect.right - srcRect.right;
        final float dBottom = endRect.bottom - srcRect.bottom;

        if(isAnimating) {
            // cancel() still runs the old listeners' end callback, which sets cropRect to the
            // previous target, before those listeners are removed below.
            animator.cancel();
        }

        // The same animator is reused, so old listeners, which hold the previous srcRect and
        // endRect, must go or they would also run.
        animator.removeAllListeners();
        animator.removeAllUpdateListeners();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Replaces cropRect with the endRect object itself, not a copy.
                cropRect = endRect;
                invalidate();
                isAnimating = false;
            }
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                isAnimating = true;
            }
        });
        //属性变化动画监听器
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Goes from 0 to 1 along the decelerate curve; at val 0.5 each edge is halfway,
                // for example left = src.left + dLeft * 0.5.
                float val = (Float)animation.getAnimatedValue();
                //设置每一帧的动画矩形框bounds
                cropRect.set(srcRect.left + dLeft * val, srcRect.top + dTop * val,
                        srcRect.right + dRight * val, srcRect.bottom + dBottom * val);
                invalidate();
            }
        });
        animator.start();
    }

}
