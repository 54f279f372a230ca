/*
 * Removes a key color from the incoming frame by recording the frame into a node whose layer paint
 * carries a chroma-key mask filter. The constructor finds the key color by name, either a fixed
 * float array or an animated one, and an animated tolerance. setProgress moves both animations.
 * render resolves their current values each frame, rebuilds the mask only when either value
 * changed, and then records the frame's content. Without any key color source, render returns null
 * and the effect contributes nothing.
 */
package com.do_.do_.render.effect;

import com.motion.engine.graphics.RenderFrame;
import com.motion.engine.graphics.value.AnimatedFloat;
import com.motion.engine.graphics.value.AnimatedFloatArray;
import com.motion.engine.graphics.value.effect.EffectGraph;
import com.motion.engine.util.ColorUtils;
import com.alvaza.graphics.Canvas;
import com.alvaza.graphics.Paint;
import com.alvaza.graphics.RenderNode;
import com.alvaza.graphics.TypedMaskFilter;
import com.alvaza.models.VisualFilterConfig;

/**
 * ChromaKeyEffect - Chroma Key (green screen) effect.
 * Uses TypedMaskFilter with CHROMA_KEY type.
 *
 * MGraphicNode Keylight.
 * "Keylight 906-0004" = Key Color (static or animatable)
 * "Keylight 906-0005" = Spillage (animatable, float)
 */
class ChromaKeyEffect extends EffectChain.Effect {

    private Paint paint = new Paint();
    private RenderNode node = RenderNode.create("Keylight");

    private TypedMaskFilter keyMask;

    // Animation parameters for dynamic key color and tolerance
    private Animatable<float[], float[]> colorAnimated; // 906-0004 动画颜色
    private float[] fixedColor; // 906-0004 固定颜色
    private Animatable<Float, Float> toleranceAnimated; // 906-0005 容差

    // Cached state for mask rebuild optimization
    private int lastKeyColor = -1;
    /**
     * NaN never compares equal, so the first render always builds a mask, even if the key color
     * matches the initial cached color.
     */
    private float lastTolerance = Float.NaN;

    ChromaKeyEffect(EffectGraph.EffectNode node) {
        super(node, MODE_FILL);

        // Params are looked up by name below, so this check only requires more than one param to
        // exist, not that they sit at any given position.
        if (node.getParams().size() > 1) {
            // 906-0004: key color, static
            EffectGraph.EffectParam fixedParam = node.findParam("Keylight 906-0004");
            if (fixedParam instanceof EffectGraph.FloatArrayParam) {
                fixedColor = ((EffectGraph.FloatArrayParam) fixedParam).getValue();
            } else if (fixedParam instanceof EffectGraph.AnimatedArrayParam) {
                // 906-0004: key color, animated
                colorAnimated = ((AnimatedFloatArray) ((EffectGraph.AnimatedArrayParam) fixedParam).getValue()).createAnimation();
            }

            // 906-0005: spillage (tolerance) — animatable
            EffectGraph.EffectParam toleranceParam = node.findParam("Keylight 906-0005");
            if (toleranceParam instanceof EffectGraph.FloatParam) {
                toleranceAnimated = ((AnimatedFloat) ((EffectGraph.FloatParam) toleranceParam).getValue()).createAnimation();
            }
        }
    }

    /**
     * 解析当前抠除颜色（从 float 数组转为 int 颜色）
     */
    private int resolveKeyColor() {
        if (colorAnimated != null) {
            float[] arr = colorAnimated.getValue();
            // The array's fourth element is passed as toColor's first argument, ahead of elements
            // 0–2.
            return ColorUtils.toColor(arr[3], arr[0], arr[1], arr[2]);
        }
        if (fixedColor != null) {
            return ColorUtils.toColor(fixedColor[3], fixedColor[0], fixedColor[1], fixedColor[2]);
        }
        return 0xFF00FF00; // default green screen
    }

    /**
     * 解析当前容差值（0-100）
     */
    private float resolveTolerance() {
        if (toleranceAnimated != null) {
            return toleranceAnimated.getValue();
        }
        // Used when no tolerance param was found; after the /100 mapping in render it gives a
        // spillage of 0.5.
        return 50.0f; // default tolerance
    }

    @Override
    public RenderNode render(final RenderFrame frame, boolean alphaFill) {
        if (colorAnimated == null && fixedColor == null) return null;

        // 每帧从 Animatable 读取当前值
        int keyColor = resolveKeyColor();
        float tolerance = resolveTolerance();

        // 参数变化时重建 mask
        if (resolveKeyColor() != lastKeyColor || tolerance != lastTolerance) {
            // Only fully opaque black takes the separate mask type with no color config. Any other
            // color, including black with partial alpha, goes through the configured path.
            if (keyColor == 0xFF000000) {
                // 黑色：使用预定义类型
                keyMask = new TypedMaskFilter(65561);
            } else {
                // 非黑色：使用 ChromaKey 配置
                // Spillage 映射：0-100 -> 0.0-1.0（线性映射）
                float spillage = tolerance / 100.0f;
                // Both spillage arguments get the same value, e.g. a tolerance of 30 passes 0.3
                // twice.
                keyMask = new TypedMaskFilter(65560, new VisualFilterConfig.ChromaKey(keyColor)
                        .setMode(2, spillage, spillage).build());
            }
            lastKeyColor = keyColor;
            lastTolerance = tolerance;
        }

        paint.setMaskFilter(keyMask);

        // 渲染
        frame.prepare(alphaFill);
        Canvas canvas = node.start(frame.getWidth(), frame.getHeight());
        boolean drawn;
        try {
            // Content is drawn without a paint; the key mask applies when the node is composited
            // through its layer paint.
            drawn = frame.drawContent(canvas, null);
        } finally {
            node.end(canvas);
            // Attached in finally so the node carries the mask even if drawContent throws. When
            // this is the chain's last effect, the chain later copies the caller's alpha onto this
            // same paint.
            node.setLayerPaint(paint);
        }
        return drawn ? node : null;
    }


    @Override
    public void setProgress(float progress) {
        if (colorAnimated != null) colorAnimated.setProgress(progress);
        if (toleranceAnimated != null) toleranceAnimated.setProgress(progress);
    }
}
