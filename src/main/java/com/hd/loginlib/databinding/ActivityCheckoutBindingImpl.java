/*
 * Implements the checkout binding: its constructor casts the twenty mapped views into the base
 * fields, and each bind pass turns six commands read from the handler into click actions.
 * mDirtyFlags, guarded by synchronizing on this, records what changed. setHandler ORs in 0x1,
 * invalidateAll resets the mask to 0x2, and both then request a rebind. executeBindings copies and
 * clears the mask, then rebinds the six clickable views when either bit was set.
 */
package com.hd.loginlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.hd.loginlib.R;

public class ActivityCheckoutBindingImpl extends ActivityCheckoutBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Stays null because the checkout layout includes no other layouts.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the private constructor reads back, so changing one
        // here needs the same change in its casts.
        sViewsWithIds.put(R.id.video_player, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_tip, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_info, 5);
        sViewsWithIds.put(R.id.ll_pkg_month, 6);
        sViewsWithIds.put(R.id.tv_month_unit, 7);
        sViewsWithIds.put(R.id.tv_month_price, 8);
        sViewsWithIds.put(R.id.ll_pkg_year, 9);
        sViewsWithIds.put(R.id.iv_discount, 10);
        sViewsWithIds.put(R.id.tv_year_unit, 11);
        sViewsWithIds.put(R.id.tv_year_price, 12);
        sViewsWithIds.put(R.id.tv_discount, 13);
        sViewsWithIds.put(R.id.ll_pay_method, 14);
        sViewsWithIds.put(R.id.ll_wx, 15);
        sViewsWithIds.put(R.id.ll_zfb, 16);
        sViewsWithIds.put(R.id.btn_continue, 17);
        sViewsWithIds.put(R.id.iv_continue, 18);
        sViewsWithIds.put(R.id.tv_continue, 19);
        sViewsWithIds.put(R.id.tv_pay_tip, 20);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    /**
     * mapBindings walks the tree under root and puts each view whose id is listed into its slot;
     * for example, the view with id video_player lands in slot 1 and becomes videoPlayer.
     */
    public ActivityCheckoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the bindings array size: the root plus the 20 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private ActivityCheckoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.hd.loginlib.ui.widget.LoopingPlayer) bindings[1]
            );
        // Slot 0 is the layout root; it is not in sViewsWithIds, so it gets no public field and is
        // kept only here.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass, so the views are bound once even if setHandler is never
        // called; in that case all six commands are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2L stands for "no variable": it forces every expression to be read again.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind pass is still owed; executeBindings clears the mask to 0
            // when it runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // loginlib has no BR class, so no variable id is known here; the screen sets handler through
        // setHandler.
        return false;
    }

    public void setHandler(@Nullable com.hd.loginlib.request.UserDataSource Handler) {
        // Stored before the bit is set, so the pass that follows reads this handler; null is
        // accepted and leaves all six commands null.
        this.mHandler = Handler;
        synchronized(this) {
            // OR keeps a pending 0x2 bit, and either bit alone makes the next pass rebind the
            // clicks.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no change reported here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setHandler that lands during the
            // pass sets a fresh bit and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.hd.lib_base.command.Command<java.lang.Object> handlerVouchers = null;
        com.hd.lib_base.command.Command<java.lang.Object> handlerTickets = null;
        com.hd.lib_base.command.Command<java.lang.Object> handlerMessages = null;
        com.hd.lib_base.command.Command<java.lang.Object> handlerProfile = null;
        com.hd.lib_base.command.Command<java.lang.Object> handlerCoupons = null;
        com.hd.lib_base.command.Command<java.lang.Object> handlerOrders = null;
        // Read once into a local, so all six commands come from the same handler even if
        // setHandler runs meanwhile.
        com.hd.loginlib.request.UserDataSource handler = mHandler;

        // Mask 0x3 covers both the handler bit and the invalidate bit; for example, after
        // setHandler alone the mask is 0x1, 0x1 & 0x3 is non-zero, and so the commands are read.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler the six locals stay null and are still passed to bindOnClick
                // below.
                if (handler != null) {
                    // read handler.vouchers
                    handlerVouchers = handler.getVouchers();
                    // read handler.tickets
                    handlerTickets = handler.getTickets();
                    // read handler.messages
                    handlerMessages = handler.getMessages();
                    // read handler.profile
                    handlerProfile = handler.getProfile();
                    // read handler.coupons
                    handlerCoupons = handler.getCoupons();
                    // read handler.orders
                    handlerOrders = handler.getOrders();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // close
            ClickCommandBindingKt.bindOnClick(this.ivClose, handlerVouchers);
            // month package
            ClickCommandBindingKt.bindOnClick(this.llPkgMonth, handlerTickets);
            // year package
            ClickCommandBindingKt.bindOnClick(this.llPkgYear, handlerMessages);
            // WeChat Pay
            ClickCommandBindingKt.bindOnClick(this.llWx, handlerProfile);
            // Alipay
            ClickCommandBindingKt.bindOnClick(this.llZfb, handlerCoupons);
            // continue
            ClickCommandBindingKt.bindOnClick(this.btnContinue, handlerOrders);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
