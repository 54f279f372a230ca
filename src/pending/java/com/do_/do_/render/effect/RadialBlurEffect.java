/*
 * Applies a radial blur around an animated center by recording the frame's content through a paint
 * whose blur mask filter is centered on that point. The constructor needs at least four params and
 * reads strength from position 1, center from 2 and a flag from 3, ignoring position 0.
 * setProgress advances strength and center, and render builds a new filter every frame from their
 * current values. render returns null unless both strength and center were found.
 */
package com.do_.do_.render.effect;

import android.graphics.PointF;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedFloat;
import com.motion.engine.graphics.value.AnimatedPoint;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.alvaza.graphics.BlurMaskFilter;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

/**
 * RadialBlurEffect — Radial Blur effect.
 * Uses BlurMaskFilter with center coordinates for radial blur.
 */
class RadialBlurEffect extends EffectChain.Effect {

    private Animatable<Float, Float> strength;
    private Animatable<PointF, PointF> center;
    /**
     * Holds the negation of the boolean param, and stays false when that param is missing or not a
     * boolean.
     */
    private boolean invert = false;

    private Paint paint = new Paint();
    private RenderNode node = RenderNode.create("RadialBlur");

    RadialBlurEffect(EffectGraph.EffectNode node) {
        super( node,MODE_FILL );
        if (node.getParams().size() >= 4) {
            EffectGraph.EffectParam param;
            param = node.getParams().get(1);
            if (param instanceof EffectGraph.FloatParam) {
                strength = ((AnimatedFloat) ((EffectGraph.FloatParam) param).getValue()).createAnimation();
            }
            param = node.getParams().get(2);
            if (param instanceof EffectGraph.PointParam) {
                center = ((AnimatedPoint) ((EffectGraph.PointParam) param).getValue()).createAnimation();
            }
            param = node.getParams().get(3);
            if (param instanceof EffectGraph.BooleanParam) {
                invert = !((EffectGraph.BooleanParam) param).getValue().booleanValue();

            }
        }
    }

    @Override
    public RenderNode render(final RenderFrame frame, boolean alphaFill) {
        if (strength != null && center != null) {
            float value = strength.getValue();
            // Strength is rescaled only when invert is set, e.g. 100 becomes 0.55. Otherwise the
            // raw strength goes to the filter.
            if (invert) {
                value = value / 100.0f * 0.55f;
            }

            if (value > 0) {
                PointF pf = center.getValue();
                // The center is passed as a fraction of the frame size, so a point at (540, 960)
                // in a 1080×1920 frame becomes (0.5, 0.5).
                paint.setMaskFilter(new BlurMaskFilter(value, invert, pf.x / frame.getWidth(), pf.y / frame.getHeight()));
            } else {
                paint.setMaskFilter(null);
            }

            frame.prepare(alphaFill);
            Canvas canvas = node.start(frame.getWidth(), frame.getHeight());
            boolean drawn;
            try {
                drawn = frame.drawContent(canvas, paint);
            } finally {
                node.end(canvas);
                // Attached in finally so the node keeps this paint even if drawing throws; the
                // chain may later set its alpha.
                node.setLayerPaint(paint);
            }

            return drawn ? node : null;
        }
        return null;
    }

    @Override
    public void setProgress(float progress) {
        if (strength != null) strength.setProgress(progress);
        if (center != null) center.setProgress(progress);
    }
}
