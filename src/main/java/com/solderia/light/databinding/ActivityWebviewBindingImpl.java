/*
 * Locates the views of activity_webview once and ties two included layouts, the title and the
 * page-load failure view, to this binding as nested bindings. mapBindings fills a 5-slot array
 * from the static tables, and the private constructor casts the slots into the base fields. The
 * layout has no expressions, so invalidateAll, hasPendingBindings and executeBindings manage one
 * dirty flag and then repeat the call on titleView and viewLoadingFailed, in that order.
 * setLifecycleOwner is passed to both as well.
 */
package com.solderia.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.light.R;

public class ActivityWebviewBindingImpl extends ActivityWebviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 slots: 0 is the root RelativeLayout, 1 the title binding, 2 the WebView, 3 the failure
        // binding and 4 the loading ProgressBar; slots 1 and 3 come from these includes.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
        // The includes are direct children of the root (index 0).
        sIncludes.setIncludes(0,
            new String[] {"layout_title", "layout_web_page_load_failed"},
            new int[] {1, 3},
            new int[] {R.layout.layout_title, R.layout.layout_web_page_load_failed});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.loadingView, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityWebviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The private overload exists because mapBindings must run before super(...), and Java
        // allows no statements ahead of that call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWebviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order, so slot 4
        // comes first.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (LayoutTitleBinding) bindings[1]
            , (LayoutWebPageLoadFailedBinding) bindings[3]
            , (android.webkit.WebView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the plain tag that marked the root during mapping.
        this.mboundView0.setTag(null);
        // Both nested bindings get this one as their container, so their rebind requests go
        // through it.
        setContainedBinding(this.titleView);
        setContainedBinding(this.viewLoadingFailed);
        // Stores this binding on the root view so that later lookups of the view's binding return
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Both included layouts are marked dirty too, so a full invalidate reaches every view in
        // the screen.
        titleView.invalidateAll();
        viewLoadingFailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work queued in any of the three bindings makes the whole binding pending.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        if (viewLoadingFailed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored. True is returned for any variable id because this layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
        viewLoadingFailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, so this never asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared; the work of a pass lies in the two nested bindings below.
            mDirtyFlags = 0;
        }
        executeBindingsOn(titleView);
        executeBindingsOn(viewLoadingFailed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
