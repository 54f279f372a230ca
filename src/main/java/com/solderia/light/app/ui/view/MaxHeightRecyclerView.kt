/*
 * A RecyclerView whose height can be capped, from a layout attribute or from setMaxHeight.
 * onMeasure enforces the cap by swapping the height spec for an AT_MOST spec, and a cap of 0 or
 * less leaves measuring unchanged.
 */
package com.solderia.light.app.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import com.solderia.light.R

/**
 * 可以设置最大高度的RecyclerView
 */
class MaxHeightRecyclerView : RecyclerView {

    private var maxHeight: Int = 0

    constructor(context: Context?) : super(context!!)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        applyAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        applyAttributes(context, attrs)
    }

    private fun applyAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView)
        // 第一个属性为最大高度
        maxHeight = attributes.getLayoutDimension(0, maxHeight)
        attributes.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightMeasureSpec =
            if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightSpec
        super.onMeasure(widthSpec, heightMeasureSpec)
    }

    fun setMaxHeight(maxHeight: Int) {
        this.maxHeight = maxHeight
        requestLayout()
    }
}
