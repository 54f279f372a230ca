/*
 * Builds the intercept-screen binding from an inflated view tree. A static table gives each id'd
 * view a slot number, and mapBindings uses it to fill an 11-slot array from the tree. The private
 * constructor casts the slots into the base fields, clears the root's tag, stores the binding on
 * the root and marks it dirty. With no variables or observed fields, a rebind has nothing to set:
 * executeBindings only clears the flag, so hasPendingBindings is true from construction until the
 * first rebind runs.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;

public class SdkFragmentInterceptBindingImpl extends SdkFragmentInterceptBinding {

    /**
     * Null because the layout includes no other layouts, so mapBindings builds no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 10 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.btn_play, 2);
        sViewsWithIds.put(R.id.tv_start_time, 3);
        sViewsWithIds.put(R.id.tv_result_time, 4);
        sViewsWithIds.put(R.id.tv_end_time, 5);
        sViewsWithIds.put(R.id.thumbnail_view, 6);
        sViewsWithIds.put(R.id.adjust_view, 7);
        sViewsWithIds.put(R.id.btn_back_s, 8);
        sViewsWithIds.put(R.id.btn_forward_s, 9);
        sViewsWithIds.put(R.id.tab_view, 10);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SdkFragmentInterceptBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the root plus the ten table entries; a slot number at or above this count would
        // fall outside the array mapBindings returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private SdkFragmentInterceptBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads the slot the table assigned: adjust_view was put at 7, so bindings[7]
        // becomes adjustView, the first argument; 0 local fields means nothing observable is
        // tracked.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[7]
            , (ImageView) bindings[8]
            , (ImageView) bindings[9]
            , (ImageButton) bindings[2]
            , (NewLSOEditPlayer) bindings[1]
            , (TabView) bindings[10]
            , (ThumbnailView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        // The root LinearLayout, which mapBindings places in slot 0.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag mapBindings matched on the root; setRootTag then stores this
        // binding on the root, where DataBindingUtil.getBinding finds it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty flag and schedules a rebind, so hasPendingBindings reports true until it
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 1 is the only flag bit used; any non-zero value means a rebind is pending.
                mDirtyFlags = 0x1L;
        }
        // Schedules executeBindings instead of running it now; executePendingBindings runs it at
        // once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock the writers take, so a call from another thread sees the
            // latest flag.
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
        // No field is observed, so no change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no variables to apply, so clearing the flag set by invalidateAll is the
            // whole rebind.
            mDirtyFlags = 0;
        }
    }

    /**
     * All bits are set until the constructor's invalidateAll stores 1; both values are non-zero,
     * so the binding reads as pending from the start.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
