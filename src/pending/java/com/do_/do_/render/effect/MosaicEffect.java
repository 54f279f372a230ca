/*
 * Applies a mask filter built from two animated cell sizes to the frame's content, drawing the
 * result into one reusable render node. The constructor takes params 0 and 1 as float animations,
 * setProgress advances both to the same progress, and render reads their current values. So
 * setProgress sets the sizes that the next render uses. render returns null when either size is
 * missing or the frame draws nothing.
 */
package com.do_.do_.render.effect;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedFloat;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.alvaza.graphics.BlurMaskFilter;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

/**
 * MosaicEffect - Mosaic (马赛克) 特效
 * 使用 BlurMaskFilter 创建像素化效果
 */
class MosaicEffect extends EffectChain.Effect {

    private Paint paint = new Paint();
    private RenderNode node = RenderNode.create("Mosaic");

    /**
     * Stays null with fewer than two params. An entry stays null when its param is not a
     * FloatParam, and render then returns null.
     */
    private Animatable<Float, Float>[] cellSize;

    MosaicEffect(EffectGraph.EffectNode node) {
        super( node,MODE_FILL );

        // Needs at least two params. Indices 0 and 1 are the x and y cell sizes.
        if (node.getParams().size() > 1) {
            cellSize = new Animatable[2];
            for (int i = 0; i < 2; i++) {
                EffectGraph.EffectParam param = node.getParams().get(i);
                if (param instanceof EffectGraph.FloatParam) {
                    cellSize[i] = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
                }
            }
        }
    }

    @Override
    public RenderNode render(final RenderFrame frame, boolean alphaFill) {
        if (cellSize == null || cellSize.length < 2 || cellSize[0] == null || cellSize[1] == null) {
            return null;
        }
        float value = cellSize[0].getValue();
        // Both sizes are truncated toward zero to whole numbers, e.g. 12.7 → 12 and -3.5 → -3.
        // Unlike the blur effects, no value skips the filter.
        float xValue = (int) value;
        float yValue = (int) (float) cellSize[1].getValue();

        // A new filter is built on every render and replaces the previous one on the shared paint.
        paint.setMaskFilter(new BlurMaskFilter(false, xValue, yValue));

        frame.prepare(alphaFill);

        Canvas canvas = node.start(frame.getWidth(), frame.getHeight());
        boolean drawn;
        try {
            drawn = frame.drawContent(canvas, paint);
        } finally {
            node.end(canvas);
            // This runs after end() even if drawContent throws, so the node always carries this
            // frame's paint as its layer paint.
            node.setLayerPaint(paint);
        }
        return drawn ? node : null;
    }

    @Override
    public void setProgress(float progress) {
        if (cellSize != null) {
            for (Animatable<Float, Float> value : cellSize) {
                if (value != null) value.setProgress(progress);
            }
        }
    }
}
