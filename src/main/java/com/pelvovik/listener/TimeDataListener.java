/*
 * Callback reporting that an item with the given id was deleted.
 */
package com.pelvovik.listener;

public interface TimeDataListener {

    void onDelete(int id);
}
