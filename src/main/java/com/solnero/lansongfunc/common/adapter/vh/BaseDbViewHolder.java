/*
 * Base view holder that attaches a data-binding object to the item view set up by the parent
 * class, so subclasses bind through the typed binding field instead of finding views.
 */
package com.solnero.lansongfunc.common.adapter.vh;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnero.lansongfunc.common.adapter.BaseViewHolder;

public abstract class BaseDbViewHolder<T, DB extends ViewDataBinding> extends BaseViewHolder<T> {
    /**
     * Filled from itemView once the superclass constructor has finished.
     */
    protected DB binding ;
    public BaseDbViewHolder(@LayoutRes int viewType, ViewGroup covert ) {
        super( viewType, covert );
        binding = DataBindingUtil.bind( itemView );
    }

}
