/*
 * Concrete binding for fragment_material that owns one nested binding for the included failure
 * layout and keeps it in step with itself. invalidateAll, hasPendingBindings, setLifecycleOwner
 * and executeBindings each act on this binding first and then pass the same call on to
 * loadingFailed, so a rebind of the fragment also rebinds the include. The layout has no
 * variables, so this binding's own pass only clears its flag.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

public class FragmentMaterialBindingImpl extends FragmentMaterialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 4 matches the slot count passed to mapBindings, and index 0 in setIncludes is
        // the root, the view that contains the include.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // layout_material_type_loading_failed is included in the root; its binding takes slot 1.
        sIncludes.setIncludes(0,
            new String[] {"layout_material_type_loading_failed"},
            new int[] {1},
            new int[] {R.layout.layout_material_type_loading_failed});
        sViewsWithIds = new SparseIntArray();
        // The mapped views take the slots after the include's slot 1; for example recycler_view
        // lands in bindings[2], which is cast to RecyclerView.
        sViewsWithIds.put(R.id.recycler_view, 2);
        sViewsWithIds.put(R.id.loading, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public FragmentMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ProgressBar) bindings[3]
            , (LayoutMaterialTypeLoadingFailedBinding) bindings[1]
            , (RecyclerView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Links loadingFailed to this binding as its container, so the include's rebind requests
        // go through this binding.
        setContainedBinding(this.loadingFailed);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Marks the include dirty as well, so one call refreshes both bindings.
        loadingFailed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending for the fragment too.
        if (loadingFailed.hasPendingBindings()) {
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
        // The include gets the same lifecycle owner, so LiveData it observes follows the
        // fragment's lifecycle.
        loadingFailed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the include's pending bindings in the same pass, after this binding's flag is
        // cleared.
        executeBindingsOn(loadingFailed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
