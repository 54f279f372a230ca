/*
 * Binds the account-info layout and wires two click targets to commands read from a
 * PrimaryDataSource view model. The constructor receives six slots from mapBindings, clears the
 * mapping tags and forces a full pass. After that, setViewModel or invalidateAll sets a bit in
 * mDirtyFlags and asks for a rebind, and executeBindings reads and clears those bits under the
 * lock and reapplies only what they cover. The included title binding is linked as a contained
 * binding, and each invalidate, pending check, lifecycle owner and bind pass is passed on to it.
 */
package com.solderia.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.light.R;

public class ActivityAccountInfoBindingImpl extends ActivityAccountInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots: the root at 0, the two clickable TextViews at 1 and 2 (found by tag), the
        // include at 3, and the name and deadline TextViews at 4 and 5 (found by id).
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        // The includes are direct children of the root (index 0).
        sIncludes.setIncludes(0,
            new String[] {"layout_title3"},
            new int[] {3},
            new int[] {R.layout.layout_title3});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_name, 4);
        sViewsWithIds.put(R.id.tv_dead_line_info, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityAccountInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityAccountInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutTitle3Binding) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLogout.setTag(null);
        this.tvUpgradeVip.setTag(null);
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x2 is the full-rebind bit. It passes both the 0x3 test and the 0x2 test in
                // executeBindings, so the close-account text is set again along with both clicks.
                mDirtyFlags = 0x2L;
        }
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no com.solderia.light.BR, so no id names a variable of this layout; the
        // variables are set through their setters.
        return false;
    }

    public void setViewModel(@Nullable com.hd.loginlib.request.PrimaryDataSource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending 0x2. With only 0x1 set, the next pass rebinds the two clicks
            // but skips the right-hand title text.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step. A setViewModel call that lands
            // after this point sets its bit again and schedules a fresh pass, so it is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hd.loginlib.request.PrimaryDataSource viewModel = mViewModel;
        com.hd.lib_base.command.Command<Object> viewModelPrimaryData = null;
        com.hd.lib_base.command.Command<Object> viewModelSecondaryData = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model, both commands stay null and are still passed to bindOnClick, so
            // clearing the view model rebinds the clicks with null.
            if (viewModel != null) {
                viewModelPrimaryData = viewModel.getPrimaryData();
                viewModelSecondaryData = viewModel.getSecondaryData();
            }
            // primaryData opens the member checkout, secondaryData logs out and closes the page.
            com.hd.lib_base.command.binding.ClickCommandBindingKt.bindOnClick(this.tvUpgradeVip, viewModelPrimaryData);
            com.hd.lib_base.command.binding.ClickCommandBindingKt.bindOnClick(this.tvLogout, viewModelSecondaryData);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.titleView.setRightText(getRoot().getResources().getString(R.string.close_account));
        }
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
