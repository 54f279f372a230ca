/*
 * Binds the function-guide layout and attaches click commands from a MediaStateSource view model
 * to two views: the ImageView in slot 1, which has no public field, and the tvTry text. The view
 * model setter ORs 0x1 into mDirtyFlags and invalidateAll sets 0x2. executeBindings takes and
 * clears the flags under the lock, then reads both commands and binds them whenever either bit is
 * set. The RecyclerView and Toolbar are only exposed as fields and take no bindings.
 */
package com.solderia.light.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solderia.light.R;

public class ActivityFunctionGuideBindingImpl extends ActivityFunctionGuideBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the toolbar and the list are found by id. Slots 1 and 2 are tagged views, which is
        // why the constructor clears their tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;

    public ActivityFunctionGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityFunctionGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This ImageView has no public field in the base class, but executeBindings still needs it
        // as a click target.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.tvTry.setTag(null);
        setRootTag(root);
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

    public void setViewModel(@Nullable com.solderia.light.app.ui.state.MediaStateSource ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The OR keeps a pending full rebind. For example, flags of 0x2 followed by
            // setViewModel give 0x3, and one pass handles both.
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
            // Because the flags are cleared inside the lock, a setter that runs after this read
            // raises its bit again and gets its own pass.
            mDirtyFlags = 0;
        }
        com.solderia.light.app.ui.state.MediaStateSource viewModel = mViewModel;
        com.hd.lib_base.command.Command<Object> viewModelAlbumEvents = null;
        com.hd.lib_base.command.Command<Object> viewModelExportEvents = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null view model leaves both commands null, and they are still passed to
            // bindOnClick.
            if (viewModel != null) {
                viewModelAlbumEvents = viewModel.getAlbumEvents();
                viewModelExportEvents = viewModel.getExportEvents();
            }
            // The back arrow closes the guide; the button at the bottom starts picking media.
            com.hd.lib_base.command.binding.ClickCommandBindingKt.bindOnClick(this.mboundView1, viewModelAlbumEvents);
            com.hd.lib_base.command.binding.ClickCommandBindingKt.bindOnClick(this.tvTry, viewModelExportEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
