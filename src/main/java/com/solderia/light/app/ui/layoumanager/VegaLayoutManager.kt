package com.solderia.light.app.ui.layoumanager

import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list: items stacked top to bottom, each as wide as the list, scrolled as one column.
 * Only the rows in view are laid out.
 */
class VegaLayoutManager : RecyclerView.LayoutManager() {

    private var scrollOffset = 0

    override fun generateDefaultLayoutParams() = RecyclerView.LayoutParams(
        RecyclerView.LayoutParams.MATCH_PARENT,
        RecyclerView.LayoutParams.WRAP_CONTENT
    )

    override fun canScrollVertically() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        if (state.itemCount == 0) {
            removeAndRecycleAllViews(recycler)
            scrollOffset = 0
            return
        }
        fill(recycler, state)
    }

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        if (childCount == 0 || dy == 0) return 0
        val before = scrollOffset
        scrollOffset = (scrollOffset + dy).coerceIn(0, maxOffset(recycler, state))
        fill(recycler, state)
        return scrollOffset - before
    }

    /** Lays out the rows that meet the visible area, from the top of the content less the offset. */
    private fun fill(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        var top = paddingTop - scrollOffset
        val bottomLimit = height - paddingBottom
        for (position in 0 until state.itemCount) {
            if (top >= bottomLimit) break
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            val rowHeight = getDecoratedMeasuredHeight(view)
            if (top + rowHeight <= paddingTop) {
                removeAndRecycleView(view, recycler)
            } else {
                layoutDecorated(view, paddingLeft, top, paddingLeft + getDecoratedMeasuredWidth(view), top + rowHeight)
            }
            top += rowHeight
        }
    }

    /** How far the content can scroll: its whole height less the visible height. */
    private fun maxOffset(recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        var total = 0
        for (position in 0 until state.itemCount) {
            val view = recycler.getViewForPosition(position)
            addView(view)
            measureChildWithMargins(view, 0, 0)
            total += getDecoratedMeasuredHeight(view)
            removeAndRecycleView(view, recycler)
        }
        return (total - (height - paddingTop - paddingBottom)).coerceAtLeast(0)
    }
}
