/*
 * Holder for any item type that inflates the space_vm layout and binds nothing.
 */
package com.solnero.lansongfunc.common.adapter.vh;

import android.view.ViewGroup;

import com.solnero.lansongfunc.common.adapter.BaseViewHolder;
import com.lansosdk.videoeditor.R;

public class SpaceTViewHolder<T> extends BaseViewHolder<T> {
    public SpaceTViewHolder( ViewGroup covert  ) {
        super( R.layout.space_vm, covert );
    }

    /**
     * Does nothing, so the row looks the same whatever item it holds.
     */
    @Override public void onBindItem(T item, int position, int viewType) {

    }
}
