/*
 * Implements the profile editor binding, whose layout has no variables or expressions of its own
 * and only includes the title bar layout. The constructor casts twelve mapped slots into the base
 * fields and registers titleView as a contained binding. From then on invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each pass through to titleView, so the
 * title bar is invalidated, checked and bound together with this layout.
 */
package com.hd.loginlib.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hd.loginlib.R;

public class ActivityEditUserInfoBindingImpl extends ActivityEditUserInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The included layouts hang off the root (index 0); each takes the slot given here.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        // Index 0 names the root as the include's parent; the title binding goes in slot 1, which
        // the private constructor casts to titleView.
        sIncludes.setIncludes(0,
            new String[] {"login_layout_title"},
            new int[] {1},
            new int[] {R.layout.login_layout_title});
        // Maps each view id to its slot in the bindings array; slot 0 is the root.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots start at 2 because slot 1 is taken by the included title layout.
        sViewsWithIds.put(R.id.fl_avatar, 2);
        sViewsWithIds.put(R.id.iv_avatar, 3);
        sViewsWithIds.put(R.id.iv_camera, 4);
        sViewsWithIds.put(R.id.tv_avatar, 5);
        sViewsWithIds.put(R.id.rl_nickname, 6);
        sViewsWithIds.put(R.id.tv_nickname, 7);
        sViewsWithIds.put(R.id.line_nick_name, 8);
        sViewsWithIds.put(R.id.rl_gender, 9);
        sViewsWithIds.put(R.id.tv_gender, 10);
        sViewsWithIds.put(R.id.rl_birthday, 11);
        sViewsWithIds.put(R.id.tv_birthday, 12);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityEditUserInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the bindings array size: the root plus the 12 mapped slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityEditUserInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order must follow the base constructor's parameters; for example, slot 11 is
        // rl_birthday and is passed as rlBirthday.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[6]
            , (com.hd.loginlib.databinding.LoginLayoutTitleBinding) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the included title binding as contained in this one before invalidateAll below
        // reaches into it.
        setContainedBinding(this.titleView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Invalidates the title as well, so its work is owed too; requestRebind then schedules the
        // pass that reaches it through executeBindingsOn.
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
        // Pending work in the included title counts as pending here, even when this layout's own
        // mask is 0.
        if (titleView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored, and true is returned for any id, because this layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included title uses the same lifecycle owner as this screen.
        titleView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This layout has no expressions of its own; the pass only reaches the included
            // bindings.
            mDirtyFlags = 0;
        }
        // Runs the title binding's pending work inside this pass, after this layout's own flags
        // are cleared.
        executeBindingsOn(titleView);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
