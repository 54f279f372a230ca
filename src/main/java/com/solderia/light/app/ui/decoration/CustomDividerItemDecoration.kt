/*
 * Item decoration that frames each RecyclerView child with up to four solid lines, as described by
 * the Divider a subclass returns for the child's layout position. getItemOffsets reserves space on
 * each side equal to the width of each enabled line, converted from dp to pixels. onDraw then
 * paints each enabled line into that reserved strip, beneath the children. Both passes call
 * getDivider for the same positions, so the per-position rule lives in that one method. One Paint
 * is shared and recoloured before each rectangle.
 */
package com.solderia.light.app.ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.RecyclerView
import com.pelvovik.itemdecoration.Divider
import com.pelvovik.itemdecoration.DividerBuilder
import com.pelvovik.itemdecoration.Dp2Px

/**
 * context is kept only for dp-to-pixel conversion during both layout and drawing.
 */
abstract class CustomDividerItemDecoration  constructor(  context: Context ) : RecyclerView.ItemDecoration(){
    private var context: Context

    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Called in both layout and drawing for each child's layout position. If it returns null,
     * onDraw throws, while getItemOffsets falls back to a default Divider.
     */
    abstract fun getDivider(itemPosition: Int): Divider?
    init {
        this.context = context
        paint.style = Paint.Style.FILL

    }
    /**
     * Draws a line of thickness lineHeight in the strip just below the child's bottom margin, the
     * same strip getItemOffsets reserved. Each end is inset by its spacing or extended past the
     * child.
     */
    private fun drawChildBottomHorizontal(
        rv_content: View,
        canvas: Canvas,
        parent: RecyclerView,
        @ColorInt lineColor: Int,
        lineHeight: Int,
        left_spacing: Int,
        right_spacing: Int
    ) {
        var left = left_spacing
        var right = right_spacing
        // A start spacing of zero or less pushes the line's start out by its own thickness, so it
        // meets a neighbouring vertical line at the corner. A positive spacing moves the start
        // inward.
        if (left <= 0) {
            left = -lineHeight
        }
        // The end gets the same rule with the sign flipped, because it is added to the right edge.
        // With lineHeight 2, a spacing of 0 gives +2, while a spacing of 16 gives -16.
        if (right <= 0) {
            right = lineHeight
        } else {
            right = -right
        }
        val layoutParams = rv_content.layoutParams as RecyclerView.LayoutParams
        val cleft = rv_content.left - layoutParams.leftMargin + left
        val cright = rv_content.right + layoutParams.rightMargin + right
        val ctop = rv_content.bottom + layoutParams.bottomMargin
        paint.color = lineColor
        canvas.drawRect(
            cleft.toFloat(), ctop.toFloat(), cright.toFloat(), (ctop + lineHeight).toFloat(),
            paint
        )
    }
    /**
     * Draws a line of width lineWidth just left of the child's left margin. The top/burron_spacing
     * values follow the same extend-or-inset rule as the horizontal helpers, applied vertically.
     */
    private fun drawChildLeftVertical(
        rv_content: View,
        canvas: Canvas,
        parent: RecyclerView,
        @ColorInt lineColor: Int,
        lineWidth: Int,
        top_spacing: Int,
        burron_spacing: Int
    ) {
        var top = top_spacing
        var bottom = burron_spacing
        if (top <= 0) {
            top = -lineWidth
        }
        if (bottom <= 0) {
            bottom = lineWidth
        } else {
            bottom = -bottom
        }
        val layoutParams = rv_content.layoutParams as RecyclerView.LayoutParams
        // For example, with lineWidth 3 and zero spacings, the line runs from 3px above the top
        // margin to 3px below the bottom margin, closing the corners.
        val top_bottom = rv_content.top - layoutParams.topMargin + top
        val bottom_bottom = rv_content.bottom + layoutParams.bottomMargin + bottom
        val left = rv_content.left - layoutParams.leftMargin
        paint.color = lineColor
        canvas.drawRect(
            (left - lineWidth).toFloat(), top_bottom.toFloat(), left.toFloat(),
            bottom_bottom.toFloat(), paint
        )
    }
    /**
     * Mirror of drawChildLeftVertical: it draws in the strip just right of the child's right
     * margin, which getItemOffsets reserved on that side.
     */
    private fun drawChildRightVertical(
        rv_content: View,
        canvas: Canvas,
        parent: RecyclerView,
        @ColorInt lineColor: Int,
        lineWidth: Int,
        top_spacing: Int,
        burron_spacing: Int
    ) {
        var top = top_spacing
        var bottom = burron_spacing
        if (top <= 0) {
            top = -lineWidth
        }
        if (bottom <= 0) {
            bottom = lineWidth
        } else {
            bottom = -bottom
        }
        val layoutParams = rv_content.layoutParams as RecyclerView.LayoutParams
        val top_top = rv_content.top - layoutParams.topMargin + top
        val bottom_top = rv_content.bottom + layoutParams.bottomMargin + bottom
        val right = rv_content.right + layoutParams.rightMargin
        paint.color = lineColor
        canvas.drawRect(
            right.toFloat(), top_top.toFloat(), (right + lineWidth).toFloat(),
            bottom_top.toFloat(), paint
        )
    }
    /**
     * Mirror of drawChildBottomHorizontal: the rectangle fills the strip above the top margin and
     * ends exactly at the margin edge.
     */
    private fun drawChildTopHorizontal(
        rv_content: View, canvas: Canvas, parent: RecyclerView,
        @ColorInt lineColor: Int, lineHeight: Int, left_spacing: Int, right_spacing: Int
    ) {
        var left = left_spacing
        var right = right_spacing
        if (left <= 0) {
            left = -lineHeight
        }
        if (right <= 0) {
            right = lineHeight
        } else {
            right = -right
        }
        val layoutParams = rv_content.layoutParams as RecyclerView.LayoutParams
        val cleft = rv_content.left - layoutParams.leftMargin + left
        val cright = rv_content.right + layoutParams.rightMargin + right
        val ctop = rv_content.top - layoutParams.topMargin
        paint.color = lineColor
        canvas.drawRect(
            cleft.toFloat(), (ctop - lineHeight).toFloat(), cright.toFloat(),
            ctop.toFloat(), paint
        )
    }

    /**
     * @param outRect Rect to receive the output.
     * @param view The child view to decorate
     * @param parent RecyclerView this ItemDecoration is decorating
     * @param state The current state of RecyclerView.
     */
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The layout position is used rather than the adapter position, because during a layout
        // pass the two can differ while updates are pending.
        val postion = (view.layoutParams as RecyclerView.LayoutParams).viewLayoutPosition

        //外部自行处理
        var divider: Divider? = try {
            // An IndexOutOfBoundsException from the subclass is logged and treated like null, so a
            // position outside its data still gets zero or default offsets.
            getDivider(postion)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
            null
        }
        if (divider == null) {
            divider = DividerBuilder().create()
        }
        // Each side reserves the width of its line in pixels, or 0 when that line is turned off.
        // For example, only a bottom line gives offsets (0, 0, 0, its pixel width).
        val left =
            if (divider!!.leftSideLine.isHave) Dp2Px.convert(
                context, divider.leftSideLine
                    .widthDp.toFloat()
            ) else 0
        val top =
            if (divider.topSideLine.isHave) Dp2Px.convert(
                context, divider.topSideLine
                    .widthDp.toFloat()
            ) else 0
        val right =
            if (divider.rightSideLine.isHave) Dp2Px.convert(
                context, divider.rightSideLine
                    .widthDp.toFloat()
            ) else 0
        val bottom =
            if (divider.bottomSideLine.isHave) Dp2Px.convert(
                context, divider.bottomSideLine
                    .widthDp.toFloat()
            ) else 0
        // Kotlin's indexed-set operator here calls Rect.set(left, top, right, bottom).
        outRect[left, top, right] = bottom


    }

    /**
     * @param c The canvas which RecyclerView is drawing its children
     * @param parent The RecyclerView to which ItemDecoration is drawing
     * @param state The current state of RecyclerView
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Only children currently attached to the RecyclerView are drawn, so the cost grows with
        // the visible rows, not with the adapter size.
        val childCount = parent.childCount
        for (index in 0 until childCount) {
            val child = parent.getChildAt(index)
            val layoutParams = child.layoutParams as RecyclerView.LayoutParams
            val postion = layoutParams.viewLayoutPosition
            // No exception is caught here, unlike in getItemOffsets, so getDivider has to handle
            // every visible layout position.
            val divider = getDivider(postion)

            if (divider!=null) {
                // Each line's start and end paddings are converted to pixels and passed as the
                // helper's two spacing arguments. For vertical lines, start means top and end
                // means bottom.
                if (divider.leftSideLine.isHave) {
                    val lineWidth = Dp2Px.convert(context, divider.leftSideLine.widthDp.toFloat())
                    val left_spacing =
                        Dp2Px.convert(context, divider.leftSideLine.startPaddingDp.toFloat())
                    val right_spacing =
                        Dp2Px.convert(context, divider.leftSideLine.endPaddingDp.toFloat())
                    drawChildLeftVertical(
                        child, c, parent, divider.leftSideLine.color, lineWidth, left_spacing,
                        right_spacing
                    )
                }
                if (divider.topSideLine.isHave) {
                    val lineHeight = Dp2Px.convert(context, divider.topSideLine.widthDp.toFloat())
                    val left_spacing =
                        Dp2Px.convert(context, divider.topSideLine.startPaddingDp.toFloat())
                    val right_spacing =
                        Dp2Px.convert(context, divider.topSideLine.endPaddingDp.toFloat())
                    drawChildTopHorizontal(
                        child, c, parent, divider.topSideLine.color, lineHeight, left_spacing,
                        right_spacing
                    )
                }
                if (divider.rightSideLine.isHave) {
                    val lineWidth = Dp2Px.convert(context, divider.rightSideLine.widthDp.toFloat())
                    val left_spacing =
                        Dp2Px.convert(context, divider.rightSideLine.startPaddingDp.toFloat())
                    val right_spacing =
                        Dp2Px.convert(context, divider.rightSideLine.endPaddingDp.toFloat())
                    drawChildRightVertical(
                        child, c, parent, divider.rightSideLine.color, lineWidth, left_spacing,
                        right_spacing
                    )
                }
                if (divider.bottomSideLine.isHave) {
                    val lineHeight =
                        Dp2Px.convert(context, divider.bottomSideLine.widthDp.toFloat())
                    val left_spacing =
                        Dp2Px.convert(context, divider.bottomSideLine.startPaddingDp.toFloat())
                    val right_spacing =
                        Dp2Px.convert(context, divider.bottomSideLine.endPaddingDp.toFloat())

                    drawChildBottomHorizontal(
                        child, c, parent, divider.bottomSideLine.color, lineHeight, left_spacing,
                        right_spacing
                    )
                }

            }else{
                // Reached when getDivider returns null for a visible child, which stops the draw
                // pass.
                throw NullPointerException()
            }
        }
    }
}
