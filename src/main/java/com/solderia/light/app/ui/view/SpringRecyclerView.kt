/*
 * A RecyclerView whose content can be dragged downward past its top edge and then springs back
 * when released. onTouchEvent offers each event to handleTouch first. handleTouch moves
 * translationY while the list cannot scroll up, and starts a spring toward 0 on release. Unclaimed
 * events go to RecyclerView's own scrolling. dragStartY carries the drag origin across events, and
 * 0f means unset.
 */
package com.solderia.light.app.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView 超出上侧边弹性滑动效果
 */
class SpringRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * The spring's final position is 0f, so every release animates translationY back to the view's
     * resting place; damping and stiffness match HorizontalSpringRecyclerView.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {

        //自定义弹性属性
        springAnimation.setSpring(
            SpringForce(0f).setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY).setStiffness(SpringForce.STIFFNESS_VERY_LOW)
        )
    }

    private var dragStartY = 0f
    private var springAnimation: SpringAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_Y)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return handleTouch(e) || super.onTouchEvent(e)
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {

                //当前View没有纵向偏移
                if (scrollY <= 0) {

                    if (dragStartY == 0f) {
                        // The origin is captured on the first qualifying move; a real rawY of
                        // exactly 0 reads as unset and is captured again on the next move.
                        dragStartY = event.rawY
                    }

                    //下滑 && 无法上滑
                    if (event.rawY - dragStartY >= 0 && !canScrollVertically(-1)) {

                        //通过设置y坐标移动View
                        translationY = (event.rawY - dragStartY) / 3
                        // Consuming the move stops RecyclerView from scrolling; for example, a 150
                        // px pull shifts the view 50 px because of the division by 3.
                        return true
                    } else {
                        // Dragging back up, or the list becoming able to scroll up, clears the
                        // origin, cancels a running spring and snaps the offset to 0 before normal
                        // scrolling takes the event.
                        dragStartY = 0f
                        springAnimation.cancel()
                        translationY = 0f
                    }

                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (translationY != 0f) {
                    // 对象回弹动画
                    springAnimation.start()
                }
                dragStartY = 0f
            }
            else -> {
                // ACTION_DOWN and other actions go straight to RecyclerView; dragStartY was
                // already reset when the previous gesture ended.
                return false
            }
        }
        return false
    }

}
