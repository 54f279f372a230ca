/*
 * Builds a full-width, full-height dialog that, when dismissed without a result, plays a "pick-up"
 * animation before it closes. The animation moves the subclass's pick-up view from its center to a
 * start point set by setStartPosition. As it moves, the view shrinks to nothing and turns one full
 * rotation. When the animation ends, it calls dismiss again, and the animated flag now routes that
 * call to reporting the result to the hook and closing.
 */
package com.solderia.light.app.ui.dialog

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Point
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding
import com.solderia.light.app.utils.AnimationUtils2
import com.hd.lib_base.presentation.dialog.BaseDialog
import com.hd.lib_base.ui.setVisible

abstract class BasePickUpDialog<T : ViewDataBinding>(@LayoutRes layoutId: Int) :
    BaseDialog<T>(layoutId) {
    private var hook: ResultCallback? = null
    /**
     * When true, dismiss skips the animation and closes at once, passing true to the hook.
     */
    var result = false
    /**
     * Set once the animation starts, so any later dismiss call closes the dialog rather than
     * starting a second animation.
     */
    private var animated = false
    /**
     * The start point stays at 0,0 unless setStartPosition is called before dismiss.
     */
    private var startX = 0
    private var startY = 0
    override fun getScaleWidth(): Float = 1f
    override fun getWindowHeight(): Int = WindowManager.LayoutParams.MATCH_PARENT


    // Without a result the first dismiss plays the pick-up animation, which dismisses again when done
    override fun dismiss() {
        if (!result && !animated) startPickUpAnimation()
        else {
            hook?.onResult(result)
            super.dismiss()
        }
    }

    abstract fun getPickUpView(): View?

    open fun startPickUpAnimation() {
        val pickUpView = getPickUpView() ?: return
        // Removes the background dimming so only the moving view stands out during the flight.
        dialog?.window?.setDimAmount(0f)
        val start: Point = Point(startX, startY)
        val end = AnimationUtils2.getCenterPoint(pickUpView)
        // The offset runs from the view's center to the start point; with a start of (100,200) and
        // a center of (540,960), it is (-440,-760).
        val dx = start.x - end.x
        val dy = start.y - end.y
        val x = PropertyValuesHolder.ofFloat(
            "translationX",
            pickUpView.translationX,
            pickUpView.translationX + dx
        )

        val y = PropertyValuesHolder.ofFloat(
            "translationY",
            pickUpView.translationY,
            pickUpView.translationY + dy
        )
        // Six evenly spaced keyframes take the scale from full size down to zero over the
        // animation.
        val sX =
            PropertyValuesHolder.ofFloat("scaleX", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f)
        val sY =
            PropertyValuesHolder.ofFloat("scaleY", 1f, 0.8f, 0.6f, 0.4f, 0.2f, 0f)

        val rotation =
            PropertyValuesHolder.ofFloat("rotation", 0f, 360f)

        // All five property holders drive one animator, so the translation, scale and rotation
        // stay in sync.
        val icAnimator: ObjectAnimator =
            ObjectAnimator.ofPropertyValuesHolder(pickUpView, x, y, sX, sY, rotation)
        icAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                animated = true
            }

            override fun onAnimationEnd(animation: Animator) {
                // Hides the view and marks the animation done before dismiss, so the call takes
                // the branch that notifies the hook and closes.
                setVisible(pickUpView, false)
                animated = true
                dismiss()

            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        // With a 50 ms delay and 800 ms duration, the dialog closes about 850 ms after the first
        // dismiss.
        icAnimator.setStartDelay(50)
        icAnimator.setDuration(800)
        icAnimator.interpolator = AccelerateDecelerateInterpolator()
        icAnimator.start()
    }

    fun setStartPosition(x: Int, y: Int) {
        this.startX = x
        this.startY = y
    }

    /**
     * The hook is called with the result just before the dialog actually closes.
     */
    fun setHook(hook: ResultCallback) {
        this.hook = hook
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface ResultCallback {
        fun onResult(result: Boolean)
    }
}
