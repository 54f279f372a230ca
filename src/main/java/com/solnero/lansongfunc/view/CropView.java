/*
 * Draws a movable crop rectangle over an image area, lets the user reshape it by touch, and
 * reports the result as fractions of that area or as an output size. setOriginalRect places the
 * image area at a 4 px inset and builds the crop rectangle for the current ratio mode. On finger
 * down, onTouchEvent uses hitTestHandle to pick a bit mask of edges; each move then goes through
 * dispatchDrag to a whole-rectangle move, free edge dragging or ratio-locked corner dragging.
 * cropMode and aspectRatio are shared state set by calcRectForMode, so setCropMode changes them at
 * once while the rectangle animates to its new shape.
 */
package com.solnero.lansongfunc.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;

import com.solnero.lansongfunc.ls.func.EventReporter;
import com.lansosdk.box.LSOSize;

public class CropView extends View {
    private AspectRatio cropMode = AspectRatio.FREE;
    /**
     * Width over height, used by the ratio-locked drag; calcRectForMode copies it from the mode
     * and replaces ORIGINAL's -2 with the image's own ratio, while FREE leaves it at -1, where the
     * drag path does not read it.
     */
    private float aspectRatio = 1.0f;
    /**
     * Smallest crop width and height in px, enforced by both drag paths.
     */
    private int minSize = 200;
    /**
     * Gives the half-size of each touch zone around a corner or edge: 20% of the side, at least 50
     * px but never above 40% of the side. A 500 px side gives 100, a 200 px side gives 50, and a
     * 100 px side gives 40 because the 40% cap wins over the 50 px floor.
     */
    private SizeClamp sizeClamp = new SizeClamp() {
        @Override
        public float clamp(float original) {
            return Math.min(Math.max(original * 0.2f, 50), original * 0.4f);
        }
    };

    /**
     * Length in ms of the animation setCropMode runs between the old and new rectangle.
     */
    private int animDuration = 100;
    private ValueAnimator cropAnimator;

    private RectF imageBounds = new RectF(); // 视频烧屏范围
    private RectF cropRect = new RectF(); // 裁剪框
    private Paint borderPaint; // 裁剪框画笔
    private Paint dashPaint; // 辅助线
    private Paint handlePaint; // 裁剪线
    /**
     * Bit mask chosen on finger down by hitTestHandle; 0 means no drag, 15 moves the whole
     * rectangle, and it returns to 0 when the finger lifts.
     */
    private int dragMode; // 当前拖动的编辑
    private float lastX, lastY; // 手指触摸

    public CropView(Context context) {
        super(context);
        initPaints();
    }

    public CropView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CropView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 判断手指触点落在哪个裁剪线
     * 位标记：1 左边，2 上边，4 右边，8 下边，15 整体
     */
    private int hitTestHandle(float x, float y) {
        // Touch zones straddle the border, reaching halfW and halfH to both sides of the corner or
        // edge, so each zone is twice the clamp value across.
        float halfW = sizeClamp.clamp(cropRect.right - cropRect.left);
        float halfH = sizeClamp.clamp(cropRect.bottom - cropRect.top);
        RectF r = new RectF(cropRect.left - halfW, cropRect.top - halfH, cropRect.left + halfW, cropRect.top + halfH);
        // Corners are tested before edges and the inside, so where zones overlap, a corner drag
        // wins.
        if (r.contains(x, y)) { // 左上角
            return (1 << 0) | (1 << 1);
        }

        r = new RectF(cropRect.right - halfW, cropRect.top - halfH, cropRect.right + halfW, cropRect.top + halfH);
        if (r.contains(x, y)) { // 右上角
            return (1 << 1) | (1 << 2);
        }

        r = new RectF(cropRect.left - halfW, cropRect.bottom - halfH, cropRect.left + halfW, cropRect.bottom + halfH);
        if (r.contains(x, y)) { // 左下角
            return (1 << 0) | (1 << 3);
        }

        r = new RectF(cropRect.right - halfW, cropRect.bottom - halfH, cropRect.right + halfW, cropRect.bottom + halfH);
        if (r.contains(x, y)) { // 右下角
            return (1 << 2) | (1 << 3);
        }

        // Mid-edge handles exist only in free mode, matching onDraw; with a fixed ratio only the
        // corners and the whole rectangle can be grabbed.
        if (cropMode == AspectRatio.FREE) {
            // Each mid-edge zone is 100 px long and centred on its edge, the same span as the bar
            // onDraw paints there.
            final int len = 100;
            // 向上拉伸
            r = new RectF();
            r.top = cropRect.top - halfH;
            r.bottom = cropRect.top + halfH;
            r.left = cropRect.left + (cropRect.width() - len) / 2;
            r.right = r.left + len;
            if (r.contains(x, y)) { // up
                return (1 << 1);
            }

            // 向下拉伸
            r = new RectF();
            r.top = cropRect.bottom - halfH;
            r.bottom = cropRect.bottom + halfH;
            r.left = cropRect.left + (cropRect.width() - len) / 2;
            r.right = r.left + len;
            if (r.contains(x, y)) {// down
                return (1 << 3);
            }

            // 向左拉伸
            r = new RectF();
            r.top = cropRect.top + (cropRect.height() - len) / 2;
            r.bottom = r.top + len;
            r.left = cropRect.left - halfW;
            r.right = cropRect.left + halfW;
            if (r.contains(x, y)) { // left
                return (1 << 0);
            }

            // 向右拉伸
            r = new RectF();
            r.top = cropRect.top + (cropRect.height() - len) / 2;
            r.bottom = r.top + len;
            r.left = cropRect.right - halfW;
            r.right = cropRect.right + halfW;
            if (r.contains(x, y)) { // right
                return (1 << 2);
            }
        }

        // A touch inside the rectangle but outside every handle zone drags the whole rectangle.
        if (cropRect.contains(x, y)) {
            return (1 << 0) | (1 << 1) | (1 << 2) | (1 << 3);
        }

        // A 0 result makes onTouchEvent decline the gesture.
        return 0;
    }

    /**
     * 调整裁剪框的大小
     */
    private void fixRectSize(float newWidth, float newHeight) {
        // Only the edges in dragMode move, and the opposite edges stay as anchors: with dragMode 6
        // (top and right) and sizes 200 by 100, right becomes left + 200 and top becomes bottom -
        // 100.
        if ((dragMode & (1 << 0)) == (1 << 0)) {
            cropRect.left = cropRect.right - newWidth;
        }
        if ((dragMode & (1 << 2)) == (1 << 2)) {
            cropRect.right = cropRect.left + newWidth;
        }
        if ((dragMode & (1 << 1)) == (1 << 1)) {
            cropRect.top = cropRect.bottom - newHeight;
        }
        if ((dragMode & (1 << 3)) == (1 << 3)) {
            cropRect.bottom = cropRect.top + newHeight;
        }
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2f);

        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        dashPaint.setColor(Color.WHITE);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{16, 8}, 0));
        dashPaint.setStrokeWidth(2f);

        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setStrokeWidth(8f);
    }

    /**
     * 滑动裁剪框
     */
    private boolean dispatchDrag(float dx, float dy) {
        // 15 is all four edge bits, the value hitTestHandle returns for a touch inside the
        // rectangle.
        if (dragMode == 15) {
            moveWholeRect(dx, dy);
        } else if (cropMode == AspectRatio.FREE) {
            moveEdges(dx, dy);
        } else {
            moveKeepRatio(dx, dy);
        }
        // Always redraws and reports the move as handled.
        invalidate();
        return true;
    }

    /**
     * 移动裁剪框
     */
    private boolean moveWholeRect(float dx, float dy) {
        // Translates first, then pushes the rectangle back inside imageBounds along each axis;
        // each shift moves both opposite edges, so the size does not change here.
        cropRect.left += dx;
        cropRect.right += dx;
        cropRect.top += dy;
        cropRect.bottom += dy;

        // 确保裁剪框不越界
        if (cropRect.left < imageBounds.left) {
            float tmp = imageBounds.left - cropRect.left;
            cropRect.left += tmp;
            cropRect.right += tmp;
        }

        if (cropRect.right > imageBounds.right) {
            float tmp = imageBounds.right - cropRect.right;
            cropRect.right += tmp;
            cropRect.left += tmp;
        }

        if (cropRect.top < imageBounds.top) {
            float tmp = imageBounds.top - cropRect.top;
            cropRect.top += tmp;
            cropRect.bottom += tmp;
        }

        if (cropRect.bottom > imageBounds.bottom) {
            float tmp = imageBounds.bottom - cropRect.bottom;
            cropRect.bottom += tmp;
            cropRect.top += tmp;
        }
        return true;
    }

    /**
     * 保持比例缩放裁剪框
     */
    private void moveKeepRatio(float dx, float dy) {
        // For top-right and bottom-left, the vertical and horizontal edges must move in opposite
        // directions for the corner to travel along its diagonal, so one component is negated.
        boolean isTopRightOrBottomLeft = dragMode == ((1 << 1) | (1 << 2)) || dragMode == ((1 << 0) | (1 << 3));
        float xc, yc;
        // Only one finger axis drives the resize: dx when the ratio is wider than 1, otherwise dy;
        // xc is applied to top and bottom, yc to left and right. With ratio 16/9 and dx = 30 on
        // the bottom-right corner, right gains 30 and bottom about 16.9; on the top-right corner,
        // top loses 16.9 instead, so the rectangle still grows.
        if (aspectRatio > 1) { // 宽高都按照水平位移变化
            xc = dx / aspectRatio;
            if (isTopRightOrBottomLeft) {
                xc = 0 - xc;
            }
            yc = dx;
        } else {
            // With ratio 3/4 and dy = 40 on the bottom-right corner, bottom gains 40 and right
            // gains 30; a ratio of exactly 1 also lands here, so a square is driven by dy.
            xc = dy;
            yc = dy * aspectRatio;
            if (isTopRightOrBottomLeft) {
                yc = 0 - yc;
            }
        }

        if ((dragMode & (1 << 0)) == (1 << 0)) {
            cropRect.left += yc;
        }
        if ((dragMode & (1 << 2)) == (1 << 2)) {
            cropRect.right += yc;
        }
        if ((dragMode & (1 << 1)) == (1 << 1)) {
            cropRect.top += xc;
        }
        if ((dragMode & (1 << 3)) == (1 << 3)) {
            cropRect.bottom += xc;
        }

        // 裁剪框最小尺寸\越界修正
        if (cropRect.width() < minSize) {
            fixRectSize(minSize, minSize / aspectRatio);
        }
        if (cropRect.height() < minSize) {
            fixRectSize(minSize * aspectRatio, minSize);
        }

        if (cropRect.left < imageBounds.left) {
            fixRectSize(cropRect.right - imageBounds.left, (cropRect.right - imageBounds.left) / aspectRatio);
        }
        if (cropRect.right > imageBounds.right) {
            fixRectSize(imageBounds.right - cropRect.left, (imageBounds.right - cropRect.left) / aspectRatio);
        }
        if (cropRect.top < imageBounds.top) {
            fixRectSize((cropRect.bottom - imageBounds.top) * aspectRatio, cropRect.bottom - imageBounds.top);
        }
        if (cropRect.bottom > imageBounds.bottom) {
            fixRectSize((imageBounds.bottom - cropRect.top) * aspectRatio, imageBounds.bottom - cropRect.top);
        }
        Log.d("qianjujun", "move2() called with: dx = [" + dx + "], dy = [" + dy + "]" + cropRect);
    }

    /**
     * 自由缩放裁剪框
     */
    private void moveEdges(float dx, float dy) {
        // Each dragged edge moves by its own axis delta, is clamped to imageBounds, and is then
        // pushed back to keep minSize; the minimum check runs second, so here it takes precedence
        // over the bound.
        if ((dragMode & (1 << 0)) == (1 << 0)) {
            cropRect.left += dx;
            if (cropRect.left < imageBounds.left) {
                cropRect.left = imageBounds.left;
            }
            if (cropRect.width() < minSize) {
                cropRect.left = cropRect.right - minSize;
            }
        }

        if ((dragMode & (1 << 2)) == (1 << 2)) {
            cropRect.right += dx;
            if (cropRect.right > imageBounds.right) {
                cropRect.right = imageBounds.right;
            }
            if (cropRect.width() < minSize) {
                cropRect.right = cropRect.left + minSize;
            }
        }

        if ((dragMode & (1 << 1)) == (1 << 1)) {
            cropRect.top += dy;
            if (cropRect.top < imageBounds.top) {
                cropRect.top = imageBounds.top;
            }
            if (cropRect.height() < minSize) {
                cropRect.top = cropRect.bottom - minSize;
            }
        }

        if ((dragMode & (1 << 3)) == (1 << 3)) {
            cropRect.bottom += dy;
            if (cropRect.bottom > imageBounds.bottom) {
                cropRect.bottom = imageBounds.bottom;
            }
            if (cropRect.height() < minSize) {
                cropRect.bottom = cropRect.top + minSize;
            }
        }
    }

    /**
     * 计算指定比例下的裁剪框
     *
     * @param mode 缩放比例
     */
    private RectF calcRectForMode(AspectRatio mode) {
        // Stores the mode and aspectRatio as a side effect, before any animation, so drags use the
        // new mode at once.
        cropMode = mode;
        aspectRatio = mode.ratio;
        RectF rect = new RectF(); // 目标裁剪框
        // 与原视频等大的rect的宽高比
        float maxRatio = imageBounds.width() / imageBounds.height();
        float ratio = mode.ratio; // 裁剪框的宽高比(与原视频同等缩放之后的结果)
        aspectRatio = cropMode.ratio;
        // 原始比例
        if (aspectRatio == -2) {
            aspectRatio = maxRatio; // 宽高比 等于原视频宽高比
        }

        // 裁剪框等于与原视频尺寸
        if (ratio < 0 || ratio == maxRatio) {
            rect.set(imageBounds);
            return rect;
        }

        // 视频宽度缩放值大于高度时
        if (ratio > maxRatio) {
            // 调整裁剪框上下边框
            rect.left = imageBounds.left;
            rect.right = imageBounds.right;
            // A wider target keeps the full width and centres a shorter band: a 400 by 300 area
            // with 16/9 gives height 225, starting 37.5 px below the area's top.
            float newHeight = imageBounds.width() / ratio;
            rect.top = imageBounds.top + (imageBounds.height() - newHeight) / 2;
            rect.bottom = rect.top + newHeight;
        } else {
            // 调整裁剪框左右边框
            rect.top = imageBounds.top;
            rect.bottom = imageBounds.bottom;

            // A narrower target keeps the full height and centres a column: the same 400 by 300
            // area with 1:1 gives width 300, starting 50 px right of the area's left.
            float newWidth = imageBounds.height() * ratio;
            rect.left = imageBounds.left + (imageBounds.width() - newWidth) / 2;
            rect.right = rect.left + newWidth;
        }

        return rect;
    }

    /**
     * 计算裁剪信息
     */
    public CropInfo getRotatedCropInfo(int rotation, boolean isFrontCamera, boolean isFilpVertical) {
        // Fields are fractions of imageBounds; for quarter turns the crop is re-expressed in the
        // rotated frame, so the width and height fractions swap in cases 1 and 3, and offsets are
        // measured from the opposite side where the turn flips an axis.
        CropInfo cropInfo = new CropInfo();
        float width = imageBounds.width();
        float height = imageBounds.height();
        // The sign is dropped and the division truncates, so -90 acts like 90, 45 like 0, and 360
        // or more matches no case and leaves every field 0.
        int times = Math.abs(rotation) / 90; // 选择角度除以90

        // 计算不同旋转角度下视频的裁剪信息
        switch (times) {
            case 0:
                // A 400 by 300 area with a crop 100 px in, 30 px down and 200 by 150 in size gives
                // 0.25, 0.1, 0.5 and 0.5.
                cropInfo.startX = (cropRect.left - imageBounds.left) / width;
                cropInfo.startY = (cropRect.top - imageBounds.top) / height;
                cropInfo.widthPercent = cropRect.width() / width;
                cropInfo.heightPercent = cropRect.height() / height;
                break;
            case 1:
                // The crop's bottom becomes the left offset: a crop whose bottom is 60 px above
                // the bottom of a 300 px high area gives startX 0.2.
                cropInfo.startX = 1 - ((cropRect.bottom - imageBounds.top) / height);
                cropInfo.startY = (cropRect.left - imageBounds.left) / width;
                cropInfo.widthPercent = cropRect.height() / height;
                cropInfo.heightPercent = cropRect.width() / width;
                break;
            case 2:
                cropInfo.startX = 1 - ((cropRect.right - imageBounds.left) / width);
                cropInfo.startY = 1 - ((cropRect.bottom - imageBounds.top) / height);
                cropInfo.widthPercent = cropRect.width() / width;
                cropInfo.heightPercent = cropRect.height() / height;
                break;
            case 3:
                cropInfo.startX = (cropRect.top - imageBounds.top) / height;
                cropInfo.startY = 1 - ((cropRect.right - imageBounds.left) / width);
                cropInfo.widthPercent = cropRect.height() / height;
                cropInfo.heightPercent = cropRect.width() / width;
                break;
        }
        return cropInfo;
    }

    /**
     * 计算原始视角下视频的裁剪信息
     */
    public CropInfo getCropInfo() {
        // Matches the unrotated case of getRotatedCropInfo; an empty imageBounds divides by zero
        // and yields NaN or infinite fractions.
        CropInfo cropInfo = new CropInfo();
        float width = imageBounds.width();
        float height = imageBounds.height();
        cropInfo.startX = (cropRect.left - imageBounds.left) / width;
        cropInfo.startY = (cropRect.top - imageBounds.top) / height;
        cropInfo.widthPercent = cropRect.width() / width;
        cropInfo.heightPercent = cropRect.height() / height;
        return cropInfo;
    }

    /**
     * 输出视频的最终尺寸
     */
    public LSOSize getLsoSize() {
        // Scales the crop so its longer side is 1080 px, keeping the shape; a square takes the
        // else branch and gives 1080 by 1080.
        float w, h, width = this.cropRect.width(), height = this.cropRect.height();
        if (width > height) {
            w = 1080;
            h = height * w / width;
        } else {
            h = 1080;
            w = width * h / height;
        }
        // Truncates, then bumps odd values up to the next even number: a 700 by 333 crop gives
        // 1080 by 513.77, truncated to 513 and returned as 514.
        int ww = (int) w;
        int hh = (int) h;
        if (ww % 2 == 1) {
            ww = ww + 1;
        }
        if (hh % 2 == 1) {
            hh = hh + 1;
        }
        return new LSOSize(ww, hh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dims only the image area outside the crop: clip to imageBounds, remove the crop
        // rectangle, fill with half-transparent black, then restore so the strokes below are not
        // clipped.
        canvas.save();
        canvas.clipRect(this.imageBounds);
        canvas.clipRect(this.cropRect, Region.Op.DIFFERENCE);
        canvas.drawColor(Color.argb(128, 0, 0, 0));
        canvas.restore();

        RectF r = this.cropRect;
        canvas.drawRect(r.left, r.top, r.right, r.bottom, this.borderPaint);

        int i;

        // Two dashed lines in each direction split the crop into thirds.
        float h = (r.bottom - r.top) / 3.0f;
        for (i = 0; i < 2; i++) {
            canvas.drawLine(r.left, r.top + (i + 1) * h, r.right, r.top + (i + 1) * h, this.dashPaint);
        }
        float w = (r.right - r.left) / 3.0f;
        for (i = 0; i < 2; i++) {
            canvas.drawLine(r.left + (i + 1) * w, r.top, r.left + (i + 1) * w, r.bottom, this.dashPaint);
        }

        // Corner brackets have 50 px arms; the horizontal arms start 4 px beyond the corner, half
        // the 8 px handle stroke, so the outer corner of the thick stroke is filled.
        float len = 50;
        canvas.drawLine(r.left - 4, r.top, r.left + len, r.top, this.handlePaint);
        canvas.drawLine(r.left, r.top, r.left, r.top + len, this.handlePaint);
        canvas.drawLine(r.right + 4, r.top, r.right - len, r.top, this.handlePaint);
        canvas.drawLine(r.right, r.top, r.right, r.top + len, this.handlePaint);
        canvas.drawLine(r.left - 4, r.bottom, r.left + len, r.bottom, this.handlePaint);
        canvas.drawLine(r.left, r.bottom, r.left, r.bottom - len, this.handlePaint);
        canvas.drawLine(r.right + 4, r.bottom, r.right - len, r.bottom, this.handlePaint);
        canvas.drawLine(r.right, r.bottom, r.right, r.bottom - len, this.handlePaint);
        if (cropMode == AspectRatio.FREE) {
            // 中线位移距离
            float pw = (r.width() - len * 2) / 2;
            float ph = (r.height() - len * 2) / 2;

            canvas.drawLine(r.left, r.top + ph, r.left, r.top + ph + len * 2, this.handlePaint);
            canvas.drawLine(r.left + pw, r.top, r.left + pw + len * 2, r.top, this.handlePaint);
            canvas.drawLine(r.right, r.top + ph, r.right, r.top + ph + len * 2, this.handlePaint);
            canvas.drawLine(r.left + pw, r.bottom, r.left + pw + len * 2,
                    r.bottom, this.handlePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Sizes the view to the image area plus 8 px, a 4 px margin on every side that matches the
        // offset setOriginalRect gives imageBounds, so the thick strokes at the border fit inside
        // the view.
        int fixmax = 8;
        final int width = (int) (Math.ceil(imageBounds.width()) + fixmax);
        final int height = (int) (Math.ceil(imageBounds.height()) + fixmax);
        setMeasuredDimension(MeasureSpec.getSize(width), MeasureSpec.getSize(height));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false when nothing is hit declines the gesture, so the view receives
                // no further events from it.
                dragMode = hitTestHandle(x, y);
                if (dragMode == 0) {
                    return false;
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Deltas are taken from the previous event, not the down point, so each move
                // applies only the increment.
                dispatchDrag(x - lastX, y - lastY);
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Reports the finished drag to analytics as either a whole-rectangle move or an
                // edge or corner drag, then clears the mode.
                if (dragMode == 15) {
                    // 整体拖动裁切框 神策
                    EventReporter.reportPageElementExpose("整体拖动裁切框", "画面裁切", CropView.class.getName());
                } else if (dragMode != 0) {
                    // 拖动裁切框边角 神策
                    EventReporter.reportPageElementExpose("拖动裁切框边角", "画面裁切", CropView.class.getName());
                }
                dragMode = 0;
                Log.d("TAG", "onTouchEvent() called with: event = [" + cropRect + "]" + imageBounds);
                break;
        }
        return true;
    }

    /**
     * 切换比例
     */
    public void setCropMode(AspectRatio mode) {
        // calcRectForMode has already switched cropMode and aspectRatio, so only the rectangle
        // animates; start is a copy, so frames interpolate from the shape at call time even though
        // cropRect changes every frame.
        final RectF targetRect = calcRectForMode(mode);
        final RectF start = new RectF(this.cropRect);
        final float deltaLeft = targetRect.left - start.left;
        final float deltaRight = targetRect.right - start.right;
        final float deltaTop = targetRect.top - start.top;
        final float deltaBottom = targetRect.bottom - start.bottom;

        // One animator is reused, running from 0 to 1 with deceleration over animDuration.
        if (cropAnimator == null) {
            cropAnimator = ValueAnimator.ofFloat(0, 1f).setDuration(animDuration);
            cropAnimator.setInterpolator(new DecelerateInterpolator());
            cropAnimator.setDuration(this.animDuration);
        }
        // Dropping old listeners leaves only the latest target driving the rectangle.
        cropAnimator.removeAllUpdateListeners();

        cropAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float percent = (Float) animation.getAnimatedValue();
                cropRect.set(start.left + deltaLeft * percent, start.top + deltaTop * percent,
                        start.right + deltaRight * percent, start.bottom + deltaBottom * percent);
                invalidate();
            }
        });
        // 重置动画
        if (cropAnimator.isRunning()) {
            // Cancelling before start restarts from 0 with the new start and deltas.
            cropAnimator.cancel();
        }
        cropAnimator.start();
    }

    public void setOriginalRect(RectF imageRectF) {
        // Only the size is compared, so the same size at another position is ignored; because
        // imageBounds starts empty, a first call with any non-zero width or height passes.
        if (imageRectF.width() == this.imageBounds.width() && imageRectF.height() == this.imageBounds.height()) {
            return;
        }
        // Places the image area at (4, 4) whatever the input position, resets the crop to the
        // current mode's default (discarding any user edit), and calls requestLayout so onMeasure
        // runs again for the new size.
        this.imageBounds.set(4, 4, 4 + imageRectF.width(), 4 + imageRectF.height());
        this.cropRect = calcRectForMode(this.cropMode);
        requestLayout();
    }

    public static interface SizeClamp {
        /**
         * 调整触发处理充区域的大小
         */
        public float clamp(float original);
    }

    /**
     * ratio is width over height; the two negative values are markers, -1 for free dragging and -2
     * for the image's own ratio, and calcRectForMode starts both from the full image area.
     */
    public enum AspectRatio {

        FREE(-1), // 自由缩放
        ORIGINAL(-2), // 原始尺寸

        NINE_SIXTEEN(9 / 16f), // 9:16
        SIXTEEN_NINE(16 / 9f), // 16:9
        ONE_ONE(1f), // 1:1
        SIX_SEVEN(6 / 7f), // 6:7
        SEVEN_SIX(7 / 6f), // 7:6
        FORE_FIVE(4 / 5f), // 4:5
        FIVE_FORE(5 / 4f), // 5:4
        FORE_THREE(4 / 3f), // 4:3
        THREE_FOUR(3 / 4f); // 3:4

        AspectRatio(float ratio) {
            this.ratio = ratio;
        }

        private float ratio;
    }

    /**
     * Crop position and size as fractions of imageBounds, from 0 to 1 for a crop inside it.
     */
    public static class CropInfo {
        public float startX;
        public float startY;
        public float widthPercent;
        public float heightPercent;

        @Override
        public String toString() {
            return "CropInfo{" +
                    "startX=" + startX +
                    ", startY=" + startY +
                    ", widthPercent=" + widthPercent +
                    ", heightPercent=" + heightPercent +
                    '}';
        }
    }
}
