/*
 * Builds ActivityMaterialBinding for R.layout.activity_material: mapBindings walks the inflated
 * tree into a 9-slot array, and the private constructor casts each slot into a typed field. Slots
 * 0 and 1 are the root LinearLayout and the FrameLayout that holds the include, and they are kept
 * in private fields. Slot 2 is the include's binding, and slots 3 to 8 are views found by id. The
 * only state is one dirty flag, guarded by this object's monitor. Each invalidate, pending check,
 * lifecycle owner change and bind pass is forwarded to effectAndFilterView.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.solderia.light.R;

public class ActivityMaterialBindingImpl extends ActivityMaterialBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 9 slots = 2 tagged views + 1 include + 6 views found by id; the public constructor must
        // pass the same count.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // layout_material_effects_and_filter is included in the view tagged binding_1; its binding
        // takes slot 2.
        sIncludes.setIncludes(1,
            new String[] {"layout_material_effects_and_filter"},
            new int[] {2},
            new int[] {R.layout.layout_material_effects_and_filter});
        // Maps each view id to its slot, and the numbers must match the indexes read in the
        // constructor; for example, R.id.loading goes to slot 6, which is cast to ProgressBar.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.recycler_view, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.loading_failed, 7);
        sViewsWithIds.put(R.id.tv_use, 8);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;

    public ActivityMaterialBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityMaterialBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LayoutMaterialEffectsAndFilterBinding) bindings[2]
            , (ImageView) bindings[3]
            , (ProgressBar) bindings[6]
            , (LinearLayout) bindings[7]
            , (RecyclerView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[8]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // mapBindings found the root and the FrameLayout by their tags; the tags are cleared once
        // the views sit in fields.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.effectAndFilterView);
        setRootTag(root);
        // Comes last so that every field, effectAndFilterView included, is set before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with bit 0; with no expressions, any
                // nonzero value only means a pass is owed.
                mDirtyFlags = 0x1L;
        }
        effectAndFilterView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The child keeps its flags inside its own binding, so its pending state must be asked
        // for, not read from mDirtyFlags.
        if (effectAndFilterView.hasPendingBindings()) {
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
        effectAndFilterView.setLifecycleOwner(lifecycleOwner);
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
        executeBindingsOn(effectAndFilterView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
