/*
 * Module fragment whose layout comes from `provideLayoutId`. After `BetterModuleFragment` inflates
 * that layout and sets up the RecyclerView, the layout is data-bound and `bindView` receives both
 * the RecyclerView and the binding.
 */
package com.solnero.lansongfunc.common.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BetterCustomModuleFragment<DB extends ViewDataBinding> extends BetterModuleFragment {
    protected DB binding;

    @Override
    final protected int getLayoutId() {
        return provideLayoutId();
    }

    protected abstract int provideLayoutId();

    @Override
    final protected void onViewInflated(RecyclerView recyclerView, View rootView) {
        // The provided layout must be a data-binding layout and contain a view with id
        // `recyclerView`, because the parent class looks that view up before this runs.
        binding = DataBindingUtil.bind(rootView);
        bindView(recyclerView, binding);
    }

    protected abstract void bindView(RecyclerView recyclerView, DB binding);
}
