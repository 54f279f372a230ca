/*
 * Renders the text with a vertical gradient in place of the base TextView drawing: each onDraw
 * measures the text bounds, builds a gradient over the measured height, installs it on the view's
 * paint and draws the text centred. Only the XML constructor exists.
 */
package com.hd.loginlib.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class GradientTextView : AppCompatTextView {
    private var gradient: LinearGradient? = null
    private val textBounds = Rect()

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, textBounds)
        gradient = LinearGradient(
            0f, 0f, 0f, measuredHeight.toFloat(),
            intArrayOf(Color.WHITE, Color.parseColor("#A3FFFFFF")), null, Shader.TileMode.REPEAT
        )
        paint.shader = gradient
        // Centring uses integer division: a view width of 200 and a text width of 81 give x = 100
        // - 40 = 60.
        canvas?.drawText(
            text, ((measuredWidth / 2) - (textBounds.width() / 2)).toFloat(),
            ((measuredHeight / 2) + (textBounds.height() / 2)).toFloat(), paint
        )
    }
}
