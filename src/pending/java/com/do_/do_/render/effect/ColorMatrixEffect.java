/*
 * Desaturates the incoming frame and then remaps its color channels between a start and an end
 * color, in two recorded passes. The constructor takes the last float param as saturation, and
 * uses each param's list position (0 or 1) to decide whether a static or animated array is the
 * start or end color. render first records the content through a saturation filter into
 * contentNode. It then builds a per-channel scale-and-offset matrix and composites contentNode
 * through it into colorMatrixNode, which it returns. The matrices, filters and paints are fields
 * reused on every frame.
 */
package com.do_.do_.render.effect;

import android.graphics.ColorMatrix;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedFloat;
import com.motion.engine.graphics.value.AnimatedFloatArray;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.ColorMatrixColorFilter;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

/**
 * 饱和度 + 颜色映射特效
 */
class ColorMatrixEffect extends EffectChain.Effect {

    private RenderNode colorMatrixNode = RenderNode.create("colorMatrix");
    private RenderNode contentNode = RenderNode.create("content");

    /**
     * render changes each matrix and then passes it to setColorMatrix again before the filter is
     * used.
     */
    private final ColorMatrix saturationMatrix = new ColorMatrix();
    private final ColorMatrixColorFilter saturationFilter = new ColorMatrixColorFilter(saturationMatrix);
    private final ColorMatrix tintMatrix = new ColorMatrix();
    private final ColorMatrixColorFilter tintFilter = new ColorMatrixColorFilter(tintMatrix);

    private Paint contentPaint = new Paint();
    private Paint tintPaint = new Paint();

    private Animatable<Float, Float> saturation;
    private float[] startColor;
    private float[] endColor;
    private Animatable<float[], float[]> startColorAnimated;
    private Animatable<float[], float[]> endColorAnimated;

    ColorMatrixEffect(EffectGraph.EffectNode node) {
        super( node,MODE_FILL );

        // idx counts every param, not only color ones. A color param becomes start or end only at
        // list position 0 or 1, and colors further down are ignored.
        int idx = 0;
        for (EffectGraph.EffectParam param : node.getParams()) {
            // A later float param replaces an earlier one, so the last float param in the list
            // becomes the saturation.
            if (param instanceof EffectGraph.FloatParam) {
                //饱和度
                saturation = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
            } else if (param instanceof EffectGraph.FloatArrayParam) {
                if (idx == 0) {
                    //起点颜色
                    startColor = ((EffectGraph.FloatArrayParam) param).getValue();
                } else if (idx == 1) {
                    //终点颜色
                    endColor = ((EffectGraph.FloatArrayParam) param).getValue();
                }

            } else if (param instanceof EffectGraph.AnimatedArrayParam) {
                if (idx == 0) {
                    startColorAnimated = ((AnimatedFloatArray) ((EffectGraph.AnimatedArrayParam) param).getValue()).createAnimation();
                } else if (idx == 1) {
                    endColorAnimated = ((AnimatedFloatArray) ((EffectGraph.AnimatedArrayParam) param).getValue()).createAnimation();
                }

            }
            idx++;

        }

    }

    /**
     * The animated value wins over the static one. Either color may be null, and render then skips
     * the tint mapping.
     */
    private float[] resolveStartColor() {
        if (startColorAnimated != null) {
            return startColorAnimated.getValue();
        }
        return startColor;
    }

    private float[] resolveEndColor() {
        if (endColorAnimated != null) {
            return endColorAnimated.getValue();
        }
        return endColor;
    }


    /**
     * 渲染流程：
     * Step 1: Render content with saturation filter into contentNode
     * Step 2: Render with tint filter (startColor→endColor) using contentNode
     * Step 3: Return colorMatrixNode
     */
    @Override
    public RenderNode render(final RenderFrame frame, boolean alphaFill) {
        // Saturation arrives on a 0–100 scale. For example, 40 becomes 0.4, so the matrix
        // saturation is 0.6, and 0.4 also scales alpha in the tint pass. With no saturation param
        // the value is 0, and setSaturation(1) leaves colors unchanged.
        float saturationValue = saturation != null ? saturation.getValue() / 100.0f : 0f;

        // Step 1: Render content with saturation into contentNode
        frame.prepare( alphaFill);
        Canvas canvas = contentNode.start(frame.getWidth(), frame.getHeight());
        saturationMatrix.setSaturation(1f - saturationValue);
        saturationFilter.setColorMatrix(saturationMatrix);
        contentPaint.setColorFilter(saturationFilter);
        boolean ok = frame.drawContent(canvas, contentPaint);
        contentNode.end(canvas);

        // If the frame drew nothing, colorMatrixNode is never started and no node is returned.
        if (!ok) {
            return null;
        }

        // Step 2: Apply tint filter using contentNode as source
        canvas = colorMatrixNode.start(frame.getWidth(), frame.getHeight());

        float[] startRGB = resolveStartColor();
        float[] endRGB = resolveEndColor();

        // reset restores the identity matrix, so when either color is missing the tint pass draws
        // contentNode with its colors unchanged.
        tintMatrix.reset();

        if (startRGB != null && endRGB != null) {
            // 1. 提取 RGB
            float rStart = startRGB[0], gStart = startRGB[1], bStart = startRGB[2];
            float rEnd = endRGB[0], gEnd = endRGB[1], bEnd = endRGB[2];

            float sr = rEnd - rStart;
            float sg = gEnd - gStart;
            float sb = bEnd - bStart;
            float alphaFactor = saturationValue;

            // Each channel maps to start + (end - start) * input, with the start offset scaled to
            // the 0–255 channel range, e.g. start R 0.2 → offset 51. Alpha is scaled by the
            // saturation fraction.
            tintMatrix.setScale(sr, sg, sb, alphaFactor);

            // getArray exposes the matrix's own 4×5 array, so these writes change tintMatrix
            // directly; the offsets sit in column 4 of each row. With start R 0.2 and end R 1.0,
            // red gets scale 0.8 and offset 51, so input red 0 maps to 51 and 255 maps to 255.
            float[] cmArray = tintMatrix.getArray();
            cmArray[4] = rStart * 255;
            cmArray[9] = gStart * 255;
            cmArray[14] = bStart * 255;
        }

        tintFilter.setColorMatrix(tintMatrix);
        // Below full desaturation, the frame's content is first drawn into the tint node through
        // the saturation paint, and the tinted copy is drawn over it.
        if (saturationValue < 1) {
            frame.drawContent(canvas, contentPaint);
        }
        tintPaint.setColorFilter(tintFilter);
        canvas.drawNode(contentNode, tintPaint);

        // Step 3: Return colorMatrixNode
        colorMatrixNode.end(canvas);

        // Once the first pass has drawn, this node is returned whether or not a tint was applied.
        return colorMatrixNode;
    }

    @Override
    public void setProgress(float progress) {
        if (saturation != null) saturation.setProgress(progress);
        if (startColorAnimated != null) startColorAnimated.setProgress(progress);
        if (endColorAnimated != null) endColorAnimated.setProgress(progress);
    }
}
