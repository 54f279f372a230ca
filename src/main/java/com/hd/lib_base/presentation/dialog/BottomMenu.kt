/*
 * A base for menus that slide up from the bottom. It overrides BaseDialog's gravity and width
 * hooks so that onStart pins the window to the bottom at full screen width. After the view is
 * created, it runs the subclass's initView and then animates the root upward into place.
 */
package com.hd.lib_base.presentation.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.ViewDataBinding

/**
 * 底部弹出菜单基类
 */
abstract class BottomMenu<B : ViewDataBinding>(layoutId: Int) : BaseDialog<B>(layoutId) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the binding is inflated and before the slide starts.
        initView()
        //设置动画
        slideToUp(binding.root)
    }

    abstract fun initView()

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getScaleWidth(): Float {
        // A scale of 1.0 makes getWindowWidth return the full display width.
        return 1.0f
    }

    //从底部弹入的动画
    private fun slideToUp(view: View) {
        // The view starts one full view height below its final position and moves to zero Y offset
        // over 400 ms. fillAfter then holds it at the end position.
        val slide = TranslateAnimation(
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 0.0f,
            Animation.RELATIVE_TO_SELF, 1f,
            Animation.RELATIVE_TO_SELF, 0.0f
        )
        slide.duration = 400
        slide.fillAfter = true
        slide.isFillEnabled = true
        view.startAnimation(slide)
        slide.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {

            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
