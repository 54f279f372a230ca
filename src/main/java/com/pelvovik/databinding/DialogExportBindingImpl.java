/*
 * Concrete binding for dialog_export with no variables and no observable fields, so its only real
 * work is locating views at construction. The public constructor has mapBindings walk the root
 * once and fill a 13-slot array: slot 0 holds the root, and slots 1 to 12 hold the views whose ids
 * are listed in sViewsWithIds. The private constructor then casts those slots into the parent's
 * fields. The dirty-flag methods keep ViewDataBinding's rebind cycle, but a binding pass only
 * clears the flags.
 */
package com.pelvovik.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelvovik.R;

public class DialogExportBindingImpl extends DialogExportBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; for example R.id.hdMark goes to 7,
        // so bindings[7] becomes the hdMark field below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.rl_uhd, 2);
        sViewsWithIds.put(R.id.uhdMark, 3);
        sViewsWithIds.put(R.id.tv_uhd_name, 4);
        sViewsWithIds.put(R.id.iv_uhd_vip, 5);
        sViewsWithIds.put(R.id.rl_hd, 6);
        sViewsWithIds.put(R.id.hdMark, 7);
        sViewsWithIds.put(R.id.rl_normal, 8);
        sViewsWithIds.put(R.id.normalMark, 9);
        sViewsWithIds.put(R.id.ll_fps, 10);
        sViewsWithIds.put(R.id.tv_fps, 11);
        sViewsWithIds.put(R.id.lsb_fps, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public DialogExportBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, one root slot plus the twelve mapped ids, and it must stay one
        // above the highest slot index used above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private DialogExportBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing observable is tracked, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (com.pelvovik.ui.edit.ListSeekBarView) bindings[12]
            , (android.widget.FrameLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            );
        // Slot 0 is the root LinearLayout; its tag is cleared now that mapping has finished with
        // it.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so the library can find it from that view
        // later, then invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used; setting it marks the whole binding dirty before
                // requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero flag means a pass is still due; the read uses the same lock as the
            // writers.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and reports true for any id and value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With no expressions to evaluate, a pass just resets the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
