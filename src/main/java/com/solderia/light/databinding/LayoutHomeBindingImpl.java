/*
 * Builds the home screen binding from an inflated view tree and keeps its included title bar in
 * step with it. The constructor maps every view into a 19-slot array through the two static tables
 * and hands the slots to the parent constructor. It then registers the included binding and marks
 * everything dirty. mDirtyFlags is the shared state: invalidateAll sets it, hasPendingBindings
 * reads it and executeBindings clears it. Each of those calls also forwards to titleView, so both
 * bindings are invalidated, queried and executed together.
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
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import com.solderia.light.R;
import com.youth.banner.Banner;

public class LayoutHomeBindingImpl extends LayoutHomeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This include takes slot 1, which is why the private constructor casts bindings[1] to
        // LayoutTitle2Binding.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The included layout's root is bound through its own binding class, found from the
        // parent at slot 0.
        sIncludes.setIncludes(0, new String[] {"layout_title_2"}, new int[] {1}, new int[] {R.layout.layout_title_2});
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 the
        // include, so ids use 2 to 18. These numbers must match the indices cast in the private
        // constructor. For example, R.id.banner_view maps to 9, and bindings[9] is cast to Banner.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_welcome, 2);
        sViewsWithIds.put(R.id.tv_welcome_0, 3);
        sViewsWithIds.put(R.id.tv_welcome_1, 4);
        sViewsWithIds.put(R.id.tv_welcome_2, 5);
        sViewsWithIds.put(R.id.ll_couponInfo, 6);
        sViewsWithIds.put(R.id.tv_coupon_info, 7);
        sViewsWithIds.put(R.id.banner_shadow, 8);
        sViewsWithIds.put(R.id.banner_view, 9);
        sViewsWithIds.put(R.id.ll_cut, 10);
        sViewsWithIds.put(R.id.tv_material, 11);
        sViewsWithIds.put(R.id.tv_tutorial, 12);
        sViewsWithIds.put(R.id.rv_gadget, 13);
        sViewsWithIds.put(R.id.view_middle, 14);
        sViewsWithIds.put(R.id.line, 15);
        sViewsWithIds.put(R.id.ll_bottom, 16);
        sViewsWithIds.put(R.id.tv_more, 17);
        sViewsWithIds.put(R.id.rv_films_sets, 18);
    }
    /**
     * Root LinearLayout from slot 0. LayoutHomeBinding does not expose it, so only this class
     * holds it.
     */
    @NonNull
    private final LinearLayout mboundView0;

    public LayoutHomeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots: the root plus the 18 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array from mapBindings and unpacks it. Each slot is cast to the type the
     * superclass parameter expects, so a slot number that disagrees with the id table fails with
     * ClassCastException.
     */
    private LayoutHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (Banner) bindings[9]
            , (View) bindings[15]
            , (LinearLayout) bindings[16]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[10]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[18]
            , (RecyclerView) bindings[13]
            , (LayoutTitle2Binding) bindings[1]
            , (TextView) bindings[7]
            , (TextView) bindings[11]
            , (TextView) bindings[17]
            , (TextView) bindings[12]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            , (View) bindings[14]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings read to recognise the root, which frees the view's
        // ordinary tag after binding.
        this.mboundView0.setTag(null);
        // Links the included binding to this one, so its rebind requests are routed through this
        // parent instead of being scheduled on their own.
        setContainedBinding(this.titleView);
        // Stores this binding on the root view, so later lookups and bind calls on the same view
        // find it.
        setRootTag(root);
        // Called last, after every field is set, because invalidateAll touches titleView and
        // schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this layout uses; setting it marks a full rebind as
                // pending.
                mDirtyFlags = 0x1L;
        }
        // Cascades to the included title so that both are rebound in the same pass.
        titleView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding counts as pending while the included title still has work, even when its
        // own flags are clear.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Always true, and nothing is kept, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included title gets the same owner, so both follow the same lifecycle when
        // rebinding.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so no field change ever
        // asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions exist, so a bind pass only resets the flags.
            mDirtyFlags = 0;
        }
        // Runs the included title's pending bindings inside this pass. This is what lets
        // hasPendingBindings report false for both afterwards.
        executeBindingsOn(titleView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
