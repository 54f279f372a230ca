/*
 * State fragment that inflates `getLayoutId` the default way, data-binds the result and hands the
 * binding to `initBinding`.
 */
package com.solnero.lansongfunc.common.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class BetterDbFragment<T extends ViewDataBinding> extends BetterStateFragment {
    protected T binding;

    @Override
    final protected void initView(View view) {
        // `binding` is set during `inflateContent`, so it is null before the root view has been
        // built.
        binding = DataBindingUtil.bind(view);
        initBinding(binding);
    }

    protected abstract void initBinding(T binding);

    @Override
    final protected View createView(ViewGroup container) {
        return super.createView(container);
    }
}
