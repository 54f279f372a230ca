/*
 * One-shot property animations on a View plus its centre point. Each animation joins its holders
 * in one ObjectAnimator that is started at once and not kept, so it cannot be cancelled from here.
 */
package com.solderia.light.app.utils

import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Point
import android.view.View
import android.view.animation.DecelerateInterpolator

object AnimationUtils2 {
    /**
     * 从下方向上淡入的Y轴和alpha动画
     *
     * @param v
     */
    fun fadeInFromBelow(v: View) {
        val alphaAnim = PropertyValuesHolder.ofFloat("alpha", 0f, 0.2f, 0.4f, 0.6f, 0.8f, 1f)
        // Starts 50 pixels below the current translationY and ends at it, so a view at 0 slides
        // from 50 up to 0 while alpha rises in steps of 0.2.
        val transYAnim = PropertyValuesHolder.ofFloat(
            "translationY", (v.translationY + 50), v.translationY
        )
        val anim = ObjectAnimator.ofPropertyValuesHolder(v, alphaAnim, transYAnim)

        anim.duration = 300
        anim.interpolator = DecelerateInterpolator()
        anim.start()
    }

    /**
     * 获取view的中心点
     *
     * @param v
     * @return 中心点坐标
     */
    fun getCenterPoint(v: View): Point {
        // 获取view相对于父布局的位置
        val w: Int = v.getRight() - v.getLeft()
        val h: Int = v.getBottom() - v.getTop()
        // Midpoint of the layout bounds, e.g. left 10, right 110, top 20, bottom 60 gives (60,
        // 40).
        return Point(v.getLeft() + w / 2, v.getTop() + h / 2)
    }

    /**
     * 缩放加旋转的抖动动画
     */
    fun playShakeAnimation(
        view: View?,
        max: Float,
        min: Float,
        angle: Float,
        duration: Long
    ) {
        if (view == null) {
            return
        }
        // Scale peaks at max at a quarter, drops to min by half, holds min to three quarters and
        // returns to 1; X and Y share keyframes.
        val scaleXHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, max),
            Keyframe.ofFloat(0.5f, min),
            Keyframe.ofFloat(0.75f, min),
            Keyframe.ofFloat(1.0f, 1f)
        )
        val scaleYHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(0.25f, max),
            Keyframe.ofFloat(0.5f, min),
            Keyframe.ofFloat(0.75f, min),
            Keyframe.ofFloat(1.0f, 1f)
        )
        // With duration 1000, rotation hits -angle at 200 ms and angle at 400 ms, swinging four
        // times before ending at 0.
        val rotateHolder: PropertyValuesHolder = PropertyValuesHolder.ofKeyframe(
            View.ROTATION,
            Keyframe.ofFloat(0f, 0f),
            Keyframe.ofFloat(0.2f, -angle),
            Keyframe.ofFloat(0.4f, angle),
            Keyframe.ofFloat(0.6f, -angle),
            Keyframe.ofFloat(0.8f, angle),
            Keyframe.ofFloat(1.0f, 0f)
        )
        val animator: ObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(
            view,
            scaleXHolder, scaleYHolder, rotateHolder
        )
        animator.setDuration(duration)
        animator.start()
    }
}
