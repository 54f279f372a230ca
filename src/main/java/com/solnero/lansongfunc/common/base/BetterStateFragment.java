/*
 * Wraps each fragment's content in a `StateView`. `inflateContent` inflates
 * `better_layout_fragment_base` into the stub and gives the `StateView` the factory from
 * `createErrorView`. It then adds the view from `createView` at full size and calls `initView` on
 * it.
 */
package com.solnero.lansongfunc.common.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;

import com.solnero.lansongfunc.common.views.stateview.ErrorViewFactory;
import com.solnero.lansongfunc.common.views.stateview.StateView;
import com.lansosdk.videoeditor.R;

abstract class BetterStateFragment extends BetterBaseFragment {
    private StateView stateView;

    abstract protected void initView(View view);

    abstract protected int getLayoutId();

    protected ErrorViewFactory createErrorView() {
        return null;
    }

    @Override
    protected void inflateContent(ViewStub view_stub) {
        view_stub.setLayoutResource(R.layout.better_layout_fragment_base);
        stateView = (StateView) view_stub.inflate();
        stateView.setSetErrorView(createErrorView());
        View contentView = createView(stateView);
        // If `createView` returns null, or a view that already has a parent, the view is not added
        // and `initView` is not called.
        if (contentView == null) {
            return;
        }
        if (((ViewGroup) contentView.getParent()) != null) {
            return;
        }
        stateView.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        initView(contentView);
    }

    protected View createView(ViewGroup container) {
        // Inflates with the container for layout parameters but without attaching, so the result
        // has no parent and passes the check above.
        return LayoutInflater.from(activity).inflate(getLayoutId(), container, false);
    }
}
