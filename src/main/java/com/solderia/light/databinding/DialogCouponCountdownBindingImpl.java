/*
 * Binds dialog_coupon_countdown to a PlayerStateSource. The constructor maps fourteen views in one
 * walk and passes the thirteen with ids to the base class. setViewModel and invalidateAll set
 * dirty bits and schedule a pass. Each pass clears the bits under the lock, reads four click
 * commands from the model, and attaches them to the close icon, the two payment-method rows and
 * the pay button. Text views such as tvAmount and tvSecond are not written by this pass.
 */
package com.solderia.light.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.hd.lib_base.command.Command;
import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.PlayerStateSource;

public class DialogCouponCountdownBindingImpl extends DialogCouponCountdownBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots follow the order of the puts, 1 to 13, with 0 for the root. The base class
        // constructor takes the views in a different order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.tv_unit, 2);
        sViewsWithIds.put(R.id.tv_amount, 3);
        sViewsWithIds.put(R.id.tv_use_for, 4);
        sViewsWithIds.put(R.id.tv_min, 5);
        sViewsWithIds.put(R.id.tv_second, 6);
        sViewsWithIds.put(R.id.tv_vip_type, 7);
        sViewsWithIds.put(R.id.tv_current_amount, 8);
        sViewsWithIds.put(R.id.tv_origin_amount, 9);
        sViewsWithIds.put(R.id.ll_pay_method, 10);
        sViewsWithIds.put(R.id.ll_wx, 11);
        sViewsWithIds.put(R.id.ll_ali, 12);
        sViewsWithIds.put(R.id.btnPay, 13);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public DialogCouponCountdownBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: the root plus the 13 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private DialogCouponCountdownBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: btnPay is the first argument but was put at 13, so bindings[13] leads.
        // tvVipType, put at 7, comes last.
        super(bindingComponent, root, 0
            , (Button) bindings[13]
            , (ImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[11]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[7]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the bit reserved for invalidateAll. It is assigned, so a pending 0x1 is
                // replaced; this is harmless because executeBindings tests 0x3.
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

    public void setViewModel(@Nullable PlayerStateSource viewModel) {
        this.mViewModel = viewModel;
        // Locking here and in executeBindings keeps a bit set on another thread from being lost
        // while the pass copies and clears mDirtyFlags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because no observable is registered. Changes inside the PlayerStateSource
        // need a new setViewModel or invalidateAll to show.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerStateSource viewModel = mViewModel;
        Command<Object> viewModelSelectionEvents = null;
        Command<Object> viewModelCancelEvents = null;
        Command<Object> viewModelDoneEvents = null;
        Command<Object> viewModelFailEvents = null;

        // Either bit triggers the full read. With a null model, all four commands stay null and
        // null is bound to every listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (viewModel != null) {
                    viewModelSelectionEvents = viewModel.getSelectionEvents();
                    viewModelCancelEvents = viewModel.getCancelEvents();
                    viewModelDoneEvents = viewModel.getDoneEvents();
                    viewModelFailEvents = viewModel.getFailEvents();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // Each command maps to one view: selection to ivClose, cancel to llAli, done to btnPay
            // and fail to llWx. llPayMethod and the text views get no listener here.
            ClickCommandBindingKt.bindOnClick(this.ivClose, viewModelSelectionEvents);
            ClickCommandBindingKt.bindOnClick(this.llAli, viewModelCancelEvents);
            ClickCommandBindingKt.bindOnClick(this.btnPay, viewModelDoneEvents);
            ClickCommandBindingKt.bindOnClick(this.llWx, viewModelFailEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
