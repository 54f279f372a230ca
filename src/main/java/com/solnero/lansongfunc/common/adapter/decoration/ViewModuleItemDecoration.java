/*
 * Gives the grid cells of one section equal gaps and can paint those gaps. getItemOffsets splits
 * the horizontal gap among the columns and adds a full gap below each cell. onDraw fills a rect
 * around each cell, behind it, when a colour other than 0 is set. Only adapter positions below the
 * section's item count are handled.
 */
package com.solnero.lansongfunc.common.adapter.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.common.adapter.AdapterSection;

/**
 * Leaves a gap of the given pixels between the section's grid cells and paints it in one colour.
 */
public class ViewModuleItemDecoration extends RecyclerView.ItemDecoration {
    private final AdapterSection<?> section;
    private final int space;
    private final Paint paint = new Paint();

    public ViewModuleItemDecoration(AdapterSection<?> section, int space) {
        this.section = section;
        this.space = space;
        // Colour 0 turns painting off in onDraw.
        paint.setColor(0);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // Views being removed have no position; positions past the section's count get no offsets.
        if (position == RecyclerView.NO_POSITION || position >= section.getItemCount()) return;
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        // A layout that is not a grid counts as one column, so column is 0 and the cell gets no
        // side offsets.
        int column = position % spanCount;
        // Each cell gives up the same width: left + right = space * (spanCount - 1) / spanCount.
        outRect.left = column * space / spanCount;
        // Example with space 30 and 3 columns: column 0 gets left 0 and right 20, column 1 gets 10
        // and 10, column 2 gets 20 and 0.
        outRect.right = space - (column + 1) * space / spanCount;
        outRect.bottom = space;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (paint.getColor() == 0) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= section.getItemCount()) continue;
            // The rect reaches one space beyond each side and below the cell; it is drawn before
            // the children, so only the gaps stay visible.
            c.drawRect(child.getLeft() - space, child.getTop(), child.getRight() + space, child.getBottom() + space, paint);
        }
    }
}
