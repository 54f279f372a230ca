/*
 * Callback for an item click, carrying a TtfInfo, a tag and its position.
 */
package com.pelvovik.listener;

import com.pelvovik.model.TtfInfo;

public interface ITTFHandlerListener {
    void onItemClick(TtfInfo info, String TAG, int position);
}
