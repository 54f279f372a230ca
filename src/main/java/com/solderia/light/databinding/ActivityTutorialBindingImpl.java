/*
 * Locates the views of activity_tutorial once and ties the included failure layout to this binding
 * as a nested binding. mapBindings fills a 7-slot array from the static include and id tables, and
 * the private constructor casts those slots into the base fields. The layout has no expressions,
 * so invalidateAll, hasPendingBindings and executeBindings only manage one dirty flag and then
 * repeat the call on failedView. setLifecycleOwner is passed down to failedView as well.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

public class ActivityTutorialBindingImpl extends ActivityTutorialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 7 slots: 0 is the root LinearLayout, 1 the FrameLayout holding the include, 2 the
        // included binding, and 3 to 6 the views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // layout_tutorial_load_failed is included in the view tagged binding_1; its binding takes
        // slot 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_tutorial_load_failed"},
            new int[] {2},
            new int[] {R.layout.layout_tutorial_load_failed});
        // Lets mapBindings find these views by id and place each at the given slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.progress_bar, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityTutorialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The private overload exists because mapBindings must run before super(...), and Java
        // allows no statements ahead of that call.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityTutorialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the slot numbers in the static tables, so moving a slot there means
        // moving it here too.
        super(bindingComponent, root, 0
            , (LayoutTutorialLoadFailedBinding) bindings[2]
            , (ImageView) bindings[4]
            , (ProgressBar) bindings[6]
            , (RecyclerView) bindings[5]
            , (Toolbar) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the plain tag that marked this view during mapping.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Makes this binding the container of failedView, so rebinds that the nested binding
        // requests go through this one.
        setContainedBinding(this.failedView);
        // Stores this binding on the root view so that later lookups of the view's binding return
        // it.
        setRootTag(root);
        // Leaves a rebind queued, so the first frame or executePendingBindings runs
        // executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Without this, a full invalidate would leave the included layout's bindings untouched.
        failedView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked under the lock and the nested binding outside it, so either one
        // with queued work makes this binding pending.
        if (failedView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The nested layout follows the same lifecycle owner as this one.
        failedView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only the flag is cleared, because this layout has no expressions of its own to
            // evaluate.
            mDirtyFlags = 0;
        }
        // The nested binding's pending work runs as part of this pass.
        executeBindingsOn(failedView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
