/*
 * Binds dialog_coupon to an EditorStateSource. setViewModel stores the model and sets flag 0x1,
 * invalidateAll sets 0x2, and either one schedules executeBindings. That pass takes and clears the
 * flags under the lock, reads two click commands from the model, and attaches them to the close
 * icon and the use text. Three views with ids and a FrameLayout root are mapped once in the
 * constructor.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hd.lib_base.command.Command;
import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.EditorStateSource;

public class DialogCouponBindingImpl extends DialogCouponBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.tv_use, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
    }
    @NonNull
    private final FrameLayout mboundView0;

    public DialogCouponBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root plus the 3 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogCouponBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending viewModel bit is dropped. The pass still
                // does the same work, because its test masks both bits.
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

    public void setViewModel(@Nullable EditorStateSource viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // ORs, so a pending invalidateAll bit is kept. The model itself is stored outside the
            // lock.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The model is not observed. A change inside the same EditorStateSource is not picked up
        // until setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setViewModel that arrives during the
            // pass sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditorStateSource viewModel = mViewModel;
        Command<Object> viewModelStartEvents = null;
        Command<Object> viewModelStopEvents = null;

        // Example: after only setViewModel(vm), dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so
        // both commands are read. With a null model they stay null, and null is what gets bound.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelStartEvents = viewModel.getStartEvents();
                    viewModelStopEvents = viewModel.getStopEvents();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ClickCommandBindingKt.bindOnClick(this.ivClose, viewModelStartEvents);
            ClickCommandBindingKt.bindOnClick(this.tvUse, viewModelStopEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
