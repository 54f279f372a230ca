/*
 * Builds an ordered list of effects from a graph's effect nodes and runs them as a pipeline. The
 * constructor picks an effect class from each node's type and effect id, skips unknown ones, and
 * then sorts so direct-drawing effects come before node-rendering ones. setProgress forwards one
 * progress value to every effect. draw either lets a lone direct-drawing effect draw straight to
 * the canvas, or renders each effect into a RenderNode. Each node is wrapped in a NodeLayer as the
 * next effect's input, and the last effect's node is drawn with the caller's paint alpha.
 */
package com.do_.do_.render.effect;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 效果链路 —— 特效的调度中心，按顺序执行，多特效叠加
 */
public class EffectChain {

    private final List<Effect> effects = new ArrayList<>();

    public EffectChain(EffectGraph mgGraphic) {
        if (mgGraphic.getEffects() != null) {
            for (EffectGraph.EffectNode node : mgGraphic.getEffects()) {
                // 按节点类型和特效编号创建特效
                switch (node.getType()) {
                // Type 5 is dispatched by effect id. Id 5 gives a mosaic only when the node
                // carries that name and a motion blur otherwise, and id 81 is added only with its
                // name. Any other id adds nothing.
                case 5:
                    if (4 == node.getEffectId() ) {
                        effects.add( new MotionBlurEffect(node));
                    } else if (6 == node.getEffectId() ) {
                        effects.add( new CornerPinEffect(node));
                    } else if (5 == node.getEffectId() ) {
                        if (node.hasName("mosaic")) {
                            effects.add( new MosaicEffect(node));
                        } else {
                            effects.add( new MotionBlurEffect(node));
                        }
                    } else if (7 == node.getEffectId() ) {
                        effects.add( new RadialBlurEffect(node));
                    } else if (15 == node.getEffectId() ) {
                        effects.add( new BezierMeshEffect(node));
                    } else if (81 == node.getEffectId() && node.hasName("Keylight")) {
                        //色彩抠像
                        effects.add( new ChromaKeyEffect(node));
                    }
                    break;

                case 20:
                    effects.add( new ColorMatrixEffect(node));
                    break;

                case 29:
                    effects.add( new GaussianBlurEffect(node));
                    break;
                }
            }
            // 按 layerMode 排序: 直接绘制的特效在前
            Collections.sort(effects, new Comparator<Effect>() {
                @Override
                public int compare(Effect arg0, Effect arg1) {
                    return Float.compare(arg0.layerMode, arg1.layerMode);
                }
            });
        }
    }

    public void setProgress(float progress) {
        for (Effect effect : effects) {
            effect.setProgress(progress);
        }
    }

    /**
     * 渲染节点: 依次执行各特效, 上一个特效的输出作为下一个特效的输入
     */
    public boolean draw(Canvas canvas, RenderFrame frame, Paint paint) {
        // An empty chain draws nothing and returns false, so the caller can tell that no effect
        // ran.
        if (effects.size() < 1) {
            return false;
        }
        // 只有一个直接绘制的特效时, 直接绘制到 canvas
        if (effects.size() == 1 && effects.get(0).layerMode == Effect.MODE_NORMAL) {
            return effects.get(0).drawInto(canvas, frame, paint);
        }

        // 仅当第一个特效是直接绘制的特效时, 才使用填充
        final boolean firstEffectAlphaFill = effects.get(0).layerMode == Effect.MODE_NORMAL;

        RenderFrame src = frame;

        // A null render result leaves src pointing at the previous input, so the next effect
        // receives that same frame object again.
        for (int i = 0; i < effects.size(); i++) {
            boolean last = i == effects.size() - 1;

            RenderNode node = effects.get(i).render(src, firstEffectAlphaFill);
            // Each input frame is released right after its effect renders, including the caller's
            // original frame on the first pass.
            src.release();

            if (last) {
                if (node != null) {
                    if (paint != null) {
                        // If the node already has a layer paint, only the caller's alpha is copied
                        // onto it, which keeps the effect's filter. Otherwise the caller's paint
                        // becomes the layer paint.
                        if (node.getLayerPaint() != null) {
                            node.getLayerPaint().setAlpha( paint.getAlpha() );
                        } else {
                            node.setLayerPaint(paint);
                        }
                    }
                    canvas.drawNode(node);
                    return true;
                }
                return false;
            }

            //渲染节点
            if (node != null) {
                // Each NodeLayer is built from the caller's original frame, while its content is
                // the latest effect's node.
                src = new NodeLayer(frame, node);
            }
        }

        return false;
    }

    /**
     * 特效基类
     * */
    abstract static class Effect {

        /** 直接绘制到目标 canvas */
        static final int MODE_NORMAL = 0;
        /** 先渲染到 RenderNode 再输出 */
        static final int MODE_FILL = 1;

        final int layerMode;

        /**
         * The node is not stored; subclasses read their params in their own constructors.
         */
        Effect(EffectGraph.EffectNode node, int layerMode) {
            this.layerMode = layerMode;
        }

        /**
         * 渲染到 RenderNode, 没有内容时返回 null
         *  alphaFill 传给输入帧
         *  */
        RenderNode render(RenderFrame frame, boolean alphaFill) {
            // An effect that does not override this yields no node, and the chain then keeps its
            // previous input.
            return null;
        }

        /**
         * 赋值进度
         * */
        public abstract void setProgress(float progress);

        /**
         * 直接绘制到 canvas
         * */
        boolean drawInto(Canvas canvas, RenderFrame frame, Paint paint) {
            // In this chain only the two mesh effects override this, and the single-effect
            // shortcut is taken only for MODE_NORMAL, which only they use.
            return false;
        }

    }

    /**
     *  以上一个特效输出的 RenderNode 作为内容的帧
     * */

    private static class NodeLayer extends RenderFrame {

        /**
         * Scratch node that is recorded again on every drawContent call and destroyed by release.
         */
        private RenderNode backdropNode = RenderNode.create("MiddleContent");
        private RenderNode content;

        public NodeLayer(RenderFrame frame, RenderNode content) {
            super(frame);
            this.content = content;
                          //填充机制
            super.alphaFill = false;
        }

        @Override
        public void release() {
            backdropNode.destroy();

        }

        /**
         * 绘制上一个特效输出的 Node
         * */
        @Override
        public boolean drawContent(Canvas canvas, Paint paint) {
            // Copies the previous node into the backdrop first and then draws the backdrop with
            // the given paint, so a filter on that paint applies to the whole previous output.
            if (content != null) {
                Canvas suface = backdropNode.start(getWidth(), getHeight());
                try {
                    suface.drawNode(content);
                } finally {
                    backdropNode.end(suface);
                }

                canvas.drawNode(backdropNode, paint);
                return true;
            }
            return false;
        }

        @Override
        public boolean drawFrame(Canvas canvas, int meshWidth, int meshHeight, float[] vertices, Paint paint) {
            // A mesh effect given a node-backed frame therefore reports nothing drawn and returns
            // no node.
            return false;
        }
    }

}
