/*
 * Locates the six views of activity_works and keeps the clicks of ivBack and tvRight bound to
 * commands taken from the view model. Two dirty bits drive this: setViewModel sets 0x1 and
 * invalidateAll sets 0x2, as the flag mapping at the end records. executeBindings takes and clears
 * both bits under the lock. If either was set, it reads getAudioEvents() and getEffectEvents() and
 * passes them to bindOnClick for ivBack and tvRight respectively.
 */
package com.solderia.light.databinding;

import com.solnero.lansongfunc.common.tab.MagicIndicator;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.hd.lib_base.command.Command;
import com.hd.lib_base.command.binding.ClickCommandBindingKt;
import com.solderia.light.R;
import com.solderia.light.app.ui.state.ThumbnailStateSource;

public class ActivityWorksBindingImpl extends ActivityWorksBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings receives null here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.iv_back, 2);
        sViewsWithIds.put(R.id.tv_right, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
        sViewsWithIds.put(R.id.magic_indicator, 5);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public ActivityWorksBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the 5 mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityWorksBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order; for example,
        // slot 5 holds the MagicIndicator.
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (MagicIndicator) bindings[5]
            , (Toolbar) bindings[1]
            , (TextView) bindings[3]
            , (ViewPager) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing still covers a pending 0x1, because executeBindings
                // rereads the view model whenever either bit is set.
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

    public void setViewModel(@Nullable ThumbnailStateSource viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps a pending 0x2; for example, 0x2 becomes 0x3, and the views are still bound
            // in one pass.
            mDirtyFlags |= 0x1L;
        }
        // Queues a rebind, so the click handlers change on the next pass and not during this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a setViewModel during the pass
        // sets a fresh bit for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both commands come from the same view model object.
        ThumbnailStateSource viewModel = mViewModel;
        Command<Object> viewModelAudioEvents = null;
        Command<Object> viewModelEffectEvents = null;

        // The mask 0x3 covers both bits; for example, after invalidateAll alone, 0x2 & 0x3 = 0x2,
        // so the view model is read again.
        if ((dirtyFlags & 0x3L) != 0) {
                // With no view model, both commands stay null and are passed on as null.
                if (viewModel != null) {
                    viewModelAudioEvents = viewModel.getAudioEvents();
                    viewModelEffectEvents = viewModel.getEffectEvents();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            ClickCommandBindingKt.bindOnClick(this.ivBack, viewModelAudioEvents);
            ClickCommandBindingKt.bindOnClick(this.tvRight, viewModelEffectEvents);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
