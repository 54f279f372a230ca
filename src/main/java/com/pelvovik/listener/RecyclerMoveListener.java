package com.pelvovik.listener;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag and swipe events of a RecyclerView list, as reported by RecycItemTouchHelperCallback.
 */
public interface RecyclerMoveListener {

    /**
     * Moves the item at fromPosition to toPosition; true when the move was done.
     */
    boolean onItemMove(int fromPosition, int toPosition);

    void onItemRemove(int position);

    void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

    void clearView(RecyclerView.ViewHolder viewHolder);

    boolean isLongPressDragEnabled();

    boolean isItemViewSwipeEnabled();
}
