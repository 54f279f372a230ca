/*
 * Maps the incoming frame onto a quadrilateral set by four animated corner points. The constructor
 * turns the first four params into point animations and creates the warp only when all four are
 * points. setProgress advances each pin, and drawInto feeds their current positions into the warp
 * before drawing the frame through its vertex grid. render records drawInto's output into a node
 * created on first use, while the chain calls drawInto directly when this is its only effect.
 */
package com.do_.do_.render.effect;

import android.graphics.PointF;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedPoint;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.motion.engine.util.warp.CornerPinWarp;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

class CornerPinEffect extends EffectChain.Effect {


    private CornerPinWarp warp;
    /**
     * Slots 0–3 follow param order. A slot whose param is not a point stays null, and warp stays
     * null with it, which is what drawInto checks.
     */
    private Animatable<PointF, PointF>[] pins;

    private RenderNode cornerNode;

    CornerPinEffect(EffectGraph.EffectNode node) {
        super(node, MODE_NORMAL);
        // Fewer than four params leaves pins and warp null, so setProgress and drawInto both do
        // nothing.
        if (node.getParams().size() >= 4) {
            pins = new Animatable[4];
            int count = 0;
            if (node.getParams().get(0) instanceof EffectGraph.PointParam) {
                pins[0] = ((AnimatedPoint) ((EffectGraph.PointParam) node.getParams().get(0)).getValue()).createAnimation();
                count++;
            }
            if (node.getParams().get(1) instanceof EffectGraph.PointParam) {
                pins[1] = ((AnimatedPoint) ((EffectGraph.PointParam) node.getParams().get(1)).getValue()).createAnimation();
                count++;
            }
            if (node.getParams().get(2) instanceof EffectGraph.PointParam) {
                pins[2] = ((AnimatedPoint) ((EffectGraph.PointParam) node.getParams().get(2)).getValue()).createAnimation();
                count++;
            }
            if (node.getParams().get(3) instanceof EffectGraph.PointParam) {
                pins[3] = ((AnimatedPoint) ((EffectGraph.PointParam) node.getParams().get(3)).getValue()).createAnimation();
                count++;
            }
            if (count == 4) {
                warp = new CornerPinWarp();
            }
        }
    }


    @Override
    RenderNode render(RenderFrame frame, boolean alphaFill) {
        // Checked before cornerNode is created, so frames that cannot draw meshes yield no node
        // and allocate nothing.
        if (!frame.canDrawMesh()) {
            return null;
        }
        if (cornerNode == null) {
            cornerNode = RenderNode.create("CornerPin");
        }
        frame.prepare(alphaFill);
        Canvas canvas = cornerNode.start(frame.getWidth(), frame.getHeight());
        boolean drawn;
        try {
            drawn = drawInto(canvas, frame, null);
        } finally {
            cornerNode.end(canvas);
        }
        // A false result from drawInto discards the recording, and the chain sees no output.
        return drawn ? cornerNode : null;
    }


    @Override
    public void setProgress(float progress) {
        if (pins == null) return;
        for (Animatable<PointF, PointF> pin : pins) {
            if (pin != null) pin.setProgress(progress);
        }
    }

    /**
     * 返回布尔值，指示是否实际绘制了内容
     */
    @Override
    boolean drawInto(Canvas canvas, RenderFrame frame, Paint outPaint) {

        if (frame != null && warp != null && frame.canDrawMesh()) {

            // Pins are passed in param order 0–3, so the corner each param controls depends only
            // on its position in the node's list.
            warp.setCorners(
                    pins[0].getValue(),
                    pins[1].getValue(),
                    pins[2].getValue(),
                    pins[3].getValue()
            );

            // The vertices are recomputed from the corners just set, before the frame is drawn
            // with them.
            warp.update();
            return frame.drawFrame(canvas, warp.getMeshWidth(),
                    warp.getMeshHeight(), warp.getVertices(), outPaint);
        }
        return false;
    }

}
