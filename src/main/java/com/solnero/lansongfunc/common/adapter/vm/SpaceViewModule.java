/*
 * Single-row section that shows a blank space_vm row; through DecorableViewModule its parent is
 * null, so the space parent of a ListViewModule has no parent of its own.
 */
package com.solnero.lansongfunc.common.adapter.vm;

import android.view.ViewGroup;

import com.solnero.lansongfunc.common.adapter.BaseViewHolder;
import com.solnero.lansongfunc.common.adapter.vh.SpaceTViewHolder;

public final class SpaceViewModule extends DecorableViewModule<Integer> {

    public SpaceViewModule() {
        super();
        // A single placeholder item, which SpaceTViewHolder never reads.
        items.add(0);
    }

    @Override
    public BaseViewHolder<Integer> createItemViewHolder(ViewGroup parent, int viewType ) {
        return new SpaceTViewHolder<>( parent );
    }
}
