/*
 * Adapts ItemTouchHelper's drag and swipe callbacks to a RecyclerMoveListener. It picks the
 * allowed directions from the layout manager and orientation, and forwards moves, swipes,
 * selection changes and cleanup to the listener. A swipe counts as removal: the swiped item's
 * adapter position goes to onItemRemove. With no listener, both long-press drag and swipe are off.
 */
package com.pelvovik.listener;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

public class RecycItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private boolean mIsVertical = true;
    private boolean mIsDelete = true;
    private RecyclerMoveListener mItemListener;

    /**
     * Leaves mIsDelete at its default of true, so swipe removal stays possible if the listener
     * also enables swipe.
     */
    public RecycItemTouchHelperCallback(RecyclerMoveListener load, boolean isVertical) {
        mItemListener = load;
        mIsVertical = isVertical;
    }

    public RecycItemTouchHelperCallback(RecyclerMoveListener load,boolean isDelete,
                                        boolean isVertical) {
        mItemListener = load;
        mIsVertical = isVertical;
        mIsDelete = isDelete;
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when interaction with an item ends; the listener receives the holder after
        // ItemTouchHelper's default view reset.
        super.clearView(recyclerView, viewHolder);
        if (mItemListener != null) {
            mItemListener.clearView(viewHolder);
        }
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Grids can be dragged in all four directions and never swiped, whatever mIsDelete says.
        // Lists drag along their axis and swipe across it only when deletion is on; for example, a
        // vertical list drags up or down and swipes left or right.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN
                    | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            final int swipeFlags = 0;
            return makeMovementFlags(dragFlags, swipeFlags);
        } else if (mIsVertical) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN,
                    mIsDelete ? ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT : 0);
        } else {
            return makeMovementFlags(ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT,
                    mIsDelete ? ItemTouchHelper.UP | ItemTouchHelper.DOWN : 0);
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        // Swipe needs three things: a listener, deletion enabled and the listener's own consent.
        // Movement flags alone do not enable it.
        return mItemListener != null && mIsDelete && mItemListener.isItemViewSwipeEnabled();
    }

    @Override
    public boolean isLongPressDragEnabled() {

        return mItemListener == null ? false : mItemListener.isLongPressDragEnabled();
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder srcHolder,
                          RecyclerView.ViewHolder targetHolder) {
        // A drag only moves over items of its own view type; a target of another type is refused.
        if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
            return false;
        }

        if (mItemListener != null) {
            // The listener's result tells ItemTouchHelper whether the move took place; with no
            // listener the move is reported as done, although no data changes.
            return mItemListener.onItemMove(srcHolder.getAdapterPosition(),
                    targetHolder.getAdapterPosition());
        }
        return true;
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        // actionState is forwarded unchanged, so the listener sees drag, swipe and idle changes
        // alike; ItemTouchHelper passes a null holder when returning to idle.
        if (mItemListener != null)
            mItemListener.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        if (mItemListener != null) {
            // The position is forwarded as is; it can be RecyclerView.NO_POSITION if the adapter
            // changed since the last layout.
            mItemListener.onItemRemove(viewHolder.getAdapterPosition());
        }
    }

}
