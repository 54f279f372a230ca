/*
 * Builds one album-row binding from an inflated tree. mapBindings uses the static id table to fill
 * a five-slot array. The private constructor casts the slots into the base fields, clears the
 * root's tag, stores the binding on the root and marks it dirty. With no variables or observed
 * fields, executeBindings only clears the dirty flag, so any row content has to be set on the view
 * fields directly.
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

import com.lansosdk.videoeditor.R;

public class SdkVmAlbumBindingImpl extends SdkVmAlbumBinding {

    /**
     * Null because the row includes no other layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 4 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_num, 3);
        sViewsWithIds.put(R.id.iv_check, 4);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SdkVmAlbumBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four table entries; a slot numbered 5 or more would fall outside
        // the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SdkVmAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots follow the table: iv_check was put at 4, so bindings[4] becomes ivCheck, the first
        // argument, and iv_cover at 1 becomes ivCover.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // The row's root LinearLayout, which mapBindings places in slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings used on the root; setRootTag then keeps this binding
        // on the root for DataBindingUtil.getBinding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the row dirty and schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The one flag bit; non-zero means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock the writers hold, so another thread sees the latest value.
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
        // No field is observed, so no change asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to apply; clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * Non-zero from the start and set to 1 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
