/*
 * State fragment whose content view is built in code by `createContentView` rather than inflated.
 * `getLayoutId` is fixed at 0 because the default inflation is bypassed, and `initView` does
 * nothing unless overridden.
 */
package com.solnero.lansongfunc.common.base;

import android.view.View;
import android.view.ViewGroup;

public abstract class BetterSimpleFragment extends BetterStateFragment {
    @Override
    final protected View createView(ViewGroup container) {
        return createContentView(container);
    }

    @Override
    final protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView(View view) {
    }

    protected abstract View createContentView(ViewGroup container);
}
