package com.solnero.lansongfunc.common.adapter.listener;

/**
 * Arguments arrive in the order item, position, then type.
 */
public interface ItemClickListener<T> {
    /**
     * click an item
     *
     * @param item      an item in the list
     * @param type      the item type
     * @param position  item position
     */
    void onItemClick(T item, int position, int type);

}
