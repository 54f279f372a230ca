/*
 * View holder for rows that carry no typed item: the adapter's item argument is dropped, and
 * subclasses bind from position and type alone.
 */
package com.solnero.lansongfunc.common.adapter.vh;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.solnero.lansongfunc.common.adapter.BaseViewHolder;

public abstract class NoneTViewHolder extends BaseViewHolder<Object> {

    public NoneTViewHolder(@LayoutRes int viewType, ViewGroup covert ) {
        super( viewType, covert );
    }

    /**
     * Final, so the item never reaches subclasses; the third argument arrives as onBindValues'
     * viewType.
     */
    @Override public final void onBindItem(Object item, int position, int type) {
        onBindValues(position, type);
    }

    protected abstract void onBindValues(int position, int viewType);

}
