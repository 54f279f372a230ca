/*
 * A RecyclerView whose content can be dragged rightward past its start edge and then springs back
 * when released. onTouchEvent offers each event to handleTouch first. handleTouch moves
 * translationX while the list cannot scroll left, and starts a spring toward 0 on release. Events
 * it does not claim fall through to RecyclerView's normal scrolling. dragStartX carries the drag
 * origin across events, and 0f means unset.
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
 * 横向弹簧RecyclerView
 * 超出左侧边弹性滑动效果
 */
class HorizontalSpringRecyclerView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        // The spring rests at 0f, so a release animates translationX back to its original place;
        // low-bouncy damping and very low stiffness give a slow, slightly bouncing return.
        springAnimation.setSpring(
            SpringForce(0f).setDampingRatio(SpringForce.DAMPING_RATIO_LOW_BOUNCY).setStiffness(SpringForce.STIFFNESS_VERY_LOW)
        )
    }

    private var dragStartX = 0f
    private var springAnimation: SpringAnimation = SpringAnimation(this, DynamicAnimation.TRANSLATION_X)


    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return handleTouch(e) || super.onTouchEvent(e)
    }

    private fun handleTouch(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_MOVE -> {
                //当前View没有横向偏移
                if (scrollX <= 0) {

                    if (dragStartX == 0f) {
                        // The origin is captured on the first qualifying move, so the offset is
                        // measured from where the overscroll began; a real rawX of exactly 0 reads
                        // as unset and is captured again.
                        dragStartX = event.rawX
                    }

                    //向右滑动 && 无法左滑
                    if (event.rawX - dragStartX >= 0 && !canScrollHorizontally(-1)) {

                        //通过设置x坐标移动View
                        translationX = (event.rawX - dragStartX) / 3
                        // Consuming the move keeps RecyclerView from scrolling; for example, a 90
                        // px drag shifts the view by only 30 px because of the division by 3.
                        return true
                    } else {
                        // Dragging back left, or the list becoming able to scroll left, resets the
                        // origin, stops any running spring and snaps the offset to 0, then lets
                        // normal scrolling handle the event.
                        dragStartX = 0f
                        springAnimation.cancel()
                        translationX = 0f
                    }

                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (translationX != 0f) {
                    // 对象回弹动画
                    springAnimation.start()
                }
                dragStartX = 0f
            }
            else -> {
                // ACTION_DOWN and any other action go straight to RecyclerView; the UP or CANCEL
                // branch has already reset dragStartX to 0 at the end of the previous gesture.
                return false
            }
        }
        return false
    }
}
