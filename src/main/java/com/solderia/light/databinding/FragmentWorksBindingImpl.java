/*
 * Connects the mapped views of this layout to a TimelineStateSource and wires two of its click
 * commands onto the select-all and delete rows. The constructor collects the views and marks
 * everything dirty. setViewModel sets a flag and asks for a rebind. executeBindings later reads
 * and clears the flags under this instance's lock and applies the commands. Every flag read and
 * write uses that same monitor, so a setter on one thread and a bind pass on another cannot lose
 * an update.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.hd.lib_base.command.Command;
import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.TimelineStateSource;

public class FragmentWorksBindingImpl extends FragmentWorksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the array that mapBindings fills. Slot 0 is the root, so the
        // numbers start at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_position, 1);
        sViewsWithIds.put(R.id.tv_position, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.ll_empty, 4);
        sViewsWithIds.put(R.id.tv_empty, 5);
        sViewsWithIds.put(R.id.rl_bottom, 6);
        sViewsWithIds.put(R.id.ll_all_select, 7);
        sViewsWithIds.put(R.id.ll_delete, 8);
        sViewsWithIds.put(R.id.tv_delete, 9);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the root plus the 9 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order, not slot order. For example, the first
        // one, llAllSelect, is slot 7 because R.id.ll_all_select was put at 7 above. The 0 means
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[1]
            , (RecyclerView) bindings[3]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[9]
            , (TextView) bindings[5]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's plain tag. setRootTag then records this binding on the root so it can
        // be found from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the refresh-everything flag, replacing any earlier bits
                // including the all-ones start value. The constructor relies on this so the first
                // pass runs.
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

    public void setViewModel(@Nullable TimelineStateSource viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x1 marks the view model as changed, and OR keeps a pending 0x2 from
            // invalidateAll. Right after construction the flags become 0x3.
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
            // The snapshot and the clear happen in one locked step, so a setter that runs during
            // this pass sets a fresh flag for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimelineStateSource viewModel = mViewModel;
        Command<Object> viewModelQueryEvents = null;
        Command<Object> viewModelSaveEvents = null;

        // The 0x3 mask covers both bits, so either a new view model or a full invalidate refetches
        // the commands. With a null view model both commands stay null, and null is passed to both
        // rows.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelQueryEvents = viewModel.getQueryEvents();
                    viewModelSaveEvents = viewModel.getSaveEvents();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ClickCommandBindingKt.bindOnClick(this.llAllSelect, viewModelQueryEvents);
            ClickCommandBindingKt.bindOnClick(this.llDelete, viewModelSaveEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
