/*
 * Warps the incoming frame through a Bezier mesh driven by twelve animated point handles. The
 * constructor turns the node's first twelve params into point animations, and creates the warp
 * only when all twelve are points. setProgress advances every handle, and drawInto reads their
 * current values into the warp and hands its vertex grid to the frame. render records drawInto's
 * output into a node created on first use, while the chain calls drawInto straight onto its canvas
 * when this is its only effect.
 */
package com.do_.do_.render.effect;

import android.graphics.PointF;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedPoint;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.motion.engine.util.warp.BezierMeshWarp;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

class BezierMeshEffect extends EffectChain.Effect {


    private BezierMeshWarp warp;
    /**
     * Indexed by param position 0–11. A slot whose param is not a point stays null, but warp is
     * then never created, so drawInto never reads these slots.
     */
    private Animatable<PointF, PointF>[] handles;

    private RenderNode meshNode;

    BezierMeshEffect(EffectGraph.EffectNode node) {
        super( node,MODE_NORMAL);
        // Needs 12 params. warp is created once all twelve of them are points, and without warp
        // nothing is drawn.
        if (node.getParams().size() >= 12) {
            handles = new Animatable[12];
            int count = 0;
            for (int i = 0; i < 12; i++) {
                if (node.getParams().get(i) instanceof EffectGraph.PointParam) {
                    handles[i] = ((AnimatedPoint) ((EffectGraph.PointParam) node.getParams().get(i)).getValue()).createAnimation();
                    count++;
                }
            }
            if (count == 12) {
                warp = new BezierMeshWarp();
            }
        }
    }

    @Override
    RenderNode render(final RenderFrame frame, boolean alphaFill) {
        // Checked before the node is created, so a frame that cannot draw meshes yields no output
        // and allocates nothing.
        if (!frame.canDrawMesh()) {
            return null;
        }
        if (meshNode == null) {
            meshNode = RenderNode.create("BezierMesh");
        }
        frame.prepare(alphaFill);
        Canvas canvas = meshNode.start(frame.getWidth(), frame.getHeight());
        boolean drawn;
        try {
            // No paint is passed, so the mesh recorded here carries no alpha of its own.
            drawn = drawInto(canvas, frame, null);
        } finally {
            meshNode.end(canvas);
        }
        // A false draw result discards the recorded node, and the chain treats null as no output
        // from this effect.
        return drawn ? meshNode : null;
    }


    @Override
    public void setProgress(float progress) {
        if (handles == null) return;
        for (Animatable<PointF, PointF> handle : handles) {
            if (handle != null) handle.setProgress(progress);
        }
    }


    /**
     * outPaint——nullable 表示透明度
     * */
    @Override
    boolean drawInto(Canvas canvas, RenderFrame frame, Paint outPaint) {
        boolean drawn = false;

        if (null != frame && null != warp && frame.canDrawMesh()) {

            // The mapping from param position to mesh position lives only in these two calls:
            // corners come from 0, 3, 9 and 6, and edge handles from the other eight indices.
            // Reordering the indices reshapes the warp.
            warp.setCorners(
                    handles[0].getValue(),
                    handles[3].getValue(),
                    handles[9].getValue(),
                    handles[6].getValue() );

            warp.setEdgeHandles(
                    handles[1].getValue(),
                    handles[11].getValue(),
                    handles[2].getValue(),
                    handles[4].getValue(),
                    handles[8].getValue(),
                    handles[10].getValue(),
                    handles[7].getValue(),
                    handles[5].getValue()
            );


            // Must run after both setters so the vertex array reflects this frame's handle values.
            warp.update();
            drawn = frame.drawFrame(canvas, warp.getMeshWidth(),
                    warp.getMeshHeight(), warp.getVertices(), outPaint);
        }
        return drawn;
    }
}
