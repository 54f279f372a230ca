/*
 * Fills the content stub with `getLayoutId` (by default `better_fragment_module`) and finds the
 * RecyclerView with id `recyclerView`. It gives that view a layout manager from
 * `createLayoutManager`, then calls `onViewInflated` with the RecyclerView and the inflated view.
 */
package com.solnero.lansongfunc.common.base;

import android.view.View;
import android.view.ViewStub;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lansosdk.videoeditor.R;

public abstract class BetterModuleFragment extends BetterBaseFragment {
    protected RecyclerView recyclerView;

    @LayoutRes
    protected int getLayoutId() {
        return R.layout.better_fragment_module;
    }

    @Override
    protected void inflateContent(ViewStub stub) {
        stub.setLayoutResource(getLayoutId());
        View inflatedView = stub.inflate();
        // Any layout returned by `getLayoutId` must contain a view with id `recyclerView`, or the
        // next line throws a `NullPointerException`.
        recyclerView = inflatedView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(createLayoutManager());
        onViewInflated(recyclerView, inflatedView);
    }

    protected RecyclerView.LayoutManager createLayoutManager() {
        // Defaults to a vertical linear list; it uses `activity`, so it only works after attach.
        return new LinearLayoutManager(activity);
    }

    protected abstract void onViewInflated(RecyclerView recyclerView, View rootView);
}
