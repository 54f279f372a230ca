/*
 * Shows a MainMenuItem's title and subtitle in two text views. setItem stores the item in the
 * parent's field, sets a flag and asks for a rebind. executeBindings later snapshots and clears
 * the flags under the instance lock and, if either flag was set, copies both strings onto the
 * views. The item field is read once per pass, so a later setItem shows on the next pass.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.solderia.light.R;
import com.solderia.light.app.data.model.MainMenuItem;

public class ItemMainMenuBindingImpl extends ItemMainMenuBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        // tv_title is slot 1 and tv_subtitle is slot 2. The parent takes tvSubtitle first, so slot
        // 2 is passed before slot 1 below.
        sViewsWithIds.put(R.id.tv_subtitle, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ItemMainMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots: the root plus the 2 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemMainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means refresh everything. It replaces earlier bits, and the 0x3 mask in
                // executeBindings lets it alone trigger a full text update.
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
        // This package has no BR class, so no id names a variable here; the code uses the typed
        // setter instead.
        return false;
    }

    public void setItem(@Nullable MainMenuItem item) {
        this.mItem = item;
        synchronized(this) {
            // 0x1 marks the item as changed, and OR keeps a pending 0x2, so right after
            // construction the flags are 0x3.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the same lock means a setItem that arrives mid-pass leaves its flag
            // for the next pass rather than being lost.
            mDirtyFlags = 0;
        }
        MainMenuItem item = mItem;
        String itemTitle = null;
        String itemSubTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null item leaves both strings null, and null is then passed to setText for
                // both views.
                if (item != null) {
                    itemTitle = item.getTitle();
                    itemSubTitle = item.getSubTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, itemTitle);
            TextViewBindingAdapter.setText(this.tvSubtitle, itemSubTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
