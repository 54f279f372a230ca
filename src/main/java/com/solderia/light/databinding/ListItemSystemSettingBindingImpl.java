/*
 * Shows a MainMenuItem in list_item_system_setting. setItem stores the item and marks it dirty,
 * and the next executeBindings copies its title into mboundView1 and its sub-title into tvContent.
 * mapBindings fills a four-slot array: slot 0 is the root, slots 1 and 2 are the two text views
 * reached through their own binding tags, and slot 3 is iv_arrow, found by id. mDirtyFlags is
 * guarded by the object's lock; bit 0 means the item changed and bit 1 means invalidateAll ran.
 */
package com.solderia.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.light.R;

public class ListItemSystemSettingBindingImpl extends ListItemSystemSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only iv_arrow needs an id entry, because the text views in slots 1 and 2 are found by
        // their tags.
        sViewsWithIds.put(R.id.iv_arrow, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ListItemSystemSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ListItemSystemSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvContent.setTag(null);
        setRootTag(root);
        // Sets bit 1, so the first executeBindings writes both texts even before any item is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There is no com.solderia.light.BR, so no id names a variable of this layout; the
        // variables are set through their setters.
        return false;
    }

    public void setItem(@Nullable com.solderia.light.app.data.model.MainMenuItem Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so edits made inside a MainMenuItem after setItem reach the views
        // only when setItem is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.solderia.light.app.data.model.MainMenuItem item = mItem;
        String itemTitle = null;
        String itemSubTitle = null;
        // The 0x3 mask tests both bits. After setItem the flags are 0x1, and after invalidateAll
        // they are 0x2; either case rewrites both texts. A null item writes null to both.
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemTitle = item.getTitle();
                itemSubTitle = item.getSubTitle();
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvContent, itemSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
