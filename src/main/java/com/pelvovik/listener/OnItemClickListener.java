package com.pelvovik.listener;

/**
 * List item taps with the tapped position and its item.
 */
public interface OnItemClickListener<T> {

    void onItemClick(int position, T item);
}
