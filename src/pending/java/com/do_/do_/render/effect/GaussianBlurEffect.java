/*
 * Blurs the incoming frame by recording its content into a node through a paint whose blur mask
 * filter follows an animated radius. The last float param supplies the radius. setProgress
 * advances it, and render builds a new mask filter on every frame from the current value.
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
 * 高斯模糊特效。
 * 使用 BlurMaskFilter (NORMAL) 对渲染内容进行模糊处理
 */
class GaussianBlurEffect extends EffectChain.Effect {

    private Paint paint = new Paint();
    private RenderNode node = RenderNode.create("GaussianBlur");

    private Animatable<Float, Float> radius;

    GaussianBlurEffect(EffectGraph.EffectNode node) {
        super( node, MODE_FILL);

        for (EffectGraph.EffectParam param : node.getParams()) {
            if (param instanceof EffectGraph.FloatParam) {
                //模糊度
                radius = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
            }
        }
    }

    @Override
    public RenderNode render(final RenderFrame frame, boolean alphaFill) {
        // 模糊度
        float blur = radius != null ? radius.getValue() : 0f;
        // A zero, negative or missing radius clears the filter, so the content is still recorded
        // into the node but without blur.
        if (blur > 0) {
            paint.setMaskFilter(new BlurMaskFilter(blur, BlurMaskFilter.Blur.NORMAL));
        } else { //原始样式
            paint.setMaskFilter(null);
        }

        frame.prepare(alphaFill);

        Canvas canvas = node.start(frame.getWidth(), frame.getHeight());
        boolean drawn;
        try {
            drawn = frame.drawContent(canvas, paint);
        } finally {
            node.end(canvas);
            // Attached in finally so the node keeps this paint even if drawing throws. When this
            // is the chain's last effect, the chain copies the caller's alpha onto it.
            node.setLayerPaint(paint);
        }
        return drawn ? node : null;
    }


    @Override
    public void setProgress(float progress) {
        if (radius != null) radius.setProgress(progress);
    }
}
