package com.solnero.lansongfunc.common.adapter.listener;

/**
 * Return true to consume the long click.
 */
public interface ItemLongClickListener<T> {
    /**
     * long click an item
     *
     * @param item      an item in the list
     * @param position  item position
     * @param type     item type
     * @return if true , consumes this event,or not
     */
    boolean onItemLongClick(T item, int position, int type);
}
