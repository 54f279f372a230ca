/*
 * Builds the media-picker binding from an inflated view tree. mapBindings uses the static id table
 * to fill a seven-slot array. The private constructor casts those slots into the base fields,
 * clears the root's tag, stores the binding on the root and marks it dirty. With no variables or
 * observables, executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.common.tab.MagicIndicator;

public class SdkFragmentSelelctMediaBindingImpl extends SdkFragmentSelelctMediaBinding {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 6 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_back, 1);
        sViewsWithIds.put(R.id.ll_arrow, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.iv_arrow, 4);
        sViewsWithIds.put(R.id.tab, 5);
        sViewsWithIds.put(R.id.view_pager, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SdkFragmentSelelctMediaBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root plus the six table entries, one more than the highest slot number, 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private SdkFragmentSelelctMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table: iv_arrow was put at 4, so bindings[4] becomes ivArrow even
        // though it is the second argument.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (LinearLayout) bindings[2]
            , (MagicIndicator) bindings[5]
            , (TextView) bindings[3]
            , (ViewPager) bindings[6]
            );
        // The root LinearLayout, which mapBindings places in slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used to find the root; setRootTag then keeps this
        // binding on the root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit; non-zero means a rebind is due.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Locked like the writes, so another thread sees the latest flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout declares no variables, so every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can ask for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is set from variables; the rebind only resets the flag.
            mDirtyFlags = 0;
        }
    }

    /**
     * Non-zero from the start; the constructor's invalidateAll replaces it with 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
