/*
 * Applies a directional blur by recording the frame's content through a paint whose blur mask
 * filter is built from an animated length and angle. The constructor reads angle from param 0 and
 * length from param 1. render does nothing unless both were found, and setProgress advances both.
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
 * MotionBlurEffect——MotionBlur 特效(射线模糊)
 * 
 * 核心原理：
 * 1. 对内容应用 BlurMaskFilter 程序化模糊
 * 2. length (半径) 对应模糊强度, angle (角度) 对应模糊方向
 * 3. length<=0 时不应用模糊, 直接输出原始内容
 */
class MotionBlurEffect extends EffectChain.Effect {

    private Paint paint = new Paint();
    private RenderNode node = RenderNode.create("MotionBlur");

    private Animatable<Float, Float> angle;
    private Animatable<Float, Float> length;

    /**
     * 构造函数
     *
     * @param node 模糊特效配置节点
     */
    MotionBlurEffect(EffectGraph.EffectNode node) {
        super( node,MODE_FILL);

        // With fewer than two params, both animations stay null and render always returns null.
        if (node.getParams().size() > 1) {
            EffectGraph.EffectParam param = node.getParams().get(0);
            if (param instanceof EffectGraph.FloatParam) {
                angle = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
            }
            param = node.getParams().get(1);
            if (param instanceof EffectGraph.FloatParam) {
                length = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
            }
        }
    }

    @Override
    public RenderNode render(RenderFrame frame, boolean alphaFill) {
        if (angle != null && length != null) {
            float value = length.getValue();
            if (value > 0) {
                // Length is divided by 100 and then scaled by 0.21, so a length of 50 gives 0.105.
                // The angle is floored to an int, so 45.9 becomes 45 and -0.5 becomes -1.
                paint.setMaskFilter(new BlurMaskFilter(value / 100f * 0.21f,
                        (int) Math.floor(angle.getValue())));
            } else {
                //原始样式
                paint.setMaskFilter(null);
            }
            // Even without a blur the content is still recorded, so the chain receives an
            // unblurred node rather than null.
            frame.prepare(alphaFill);

            Canvas canvas = node.start(frame.getWidth(), frame.getHeight());
            boolean drawn;
            try {
                drawn = frame.drawContent(canvas, paint);
            } finally {
                node.end(canvas);
                // Set in finally so the node always carries this paint. As the chain's last
                // effect, its alpha is overwritten with the caller's.
                node.setLayerPaint(paint);
            }
            return drawn ? node : null;
        }
        return null;
    }


    @Override
    public void setProgress(float progress) {
        if (length != null) {
            length.setProgress(progress);
        }
        if (angle != null) {
            angle.setProgress(progress);
        }
    }
}
