/*
 * Binds the crop page: it maps twelve id'd views into slots, passes eight to the base class and
 * keeps four image buttons privately because only this class wires them. The one variable, the
 * click listener, arrives through setVariable or setClick, sets dirty bit 0 and requests a rebind.
 * executeBindings later reads and clears the flags under the lock and applies the listener.
 * invalidateAll sets bit 1 instead, so both a new listener and a full refresh reach the same apply
 * step.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.BR;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.view.CropView;

public class SdkFragmentCropBindingImpl extends SdkFragmentCropBinding {

    /**
     * There are no included layouts, so every view is found through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 12 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.crop_view, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.bottom_seek_progress, 5);
        sViewsWithIds.put(R.id.tv_total_time, 6);
        sViewsWithIds.put(R.id.btn_rotate, 7);
        sViewsWithIds.put(R.id.btn_rotate_horizontal, 8);
        sViewsWithIds.put(R.id.btn_rotate_vertical, 9);
        sViewsWithIds.put(R.id.btn_reset, 10);
        sViewsWithIds.put(R.id.view_mode_parent, 11);
        sViewsWithIds.put(R.id.btn_crop_free, 12);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Kept here rather than in the base class because executeBindings sets their listeners.
     */
    @NonNull
    private final ImageView btnRotate;
    @NonNull
    private final ImageView btnRotateHorizontal;
    @NonNull
    private final ImageView btnRotateVertical;
    @NonNull
    private final ImageView btnReset;

    public SdkFragmentCropBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root plus ids 1 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SdkFragmentCropBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Base arguments follow its parameter order, so slot 5, the seek bar, comes first and slot
        // 11, view_mode_parent, comes last.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[5]
            , (FrameLayout) bindings[12]
            , (ImageButton) bindings[3]
            , (CropView) bindings[2]
            , (NewLSOEditPlayer) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[11]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then stores this binding on
        // the root.
        this.mboundView0.setTag(null);
        this.btnRotate = (ImageView) bindings[7];
        this.btnRotateHorizontal = (ImageView) bindings[8];
        this.btnRotateVertical = (ImageView) bindings[9];
        this.btnReset = (ImageView) bindings[10];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 forces a full rebind; the listener is then reapplied from mClick as it
                // stands, null included.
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
        boolean variableSet = true;
        // Only BR.click is accepted; an object that is not an OnClickListener fails the cast with
        // ClassCastException, and any other id returns false to show it was ignored.
        if (BR.click == variableId) {
            setClick((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // The field is written before the flag is set, so the next pass reads the new listener.
        this.mClick = Click;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property observers of the change, then schedules the pass that applies it to
        // the buttons.
        notifyPropertyChanged(BR.click);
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
            // Copying and clearing under the lock means a setClick during the pass sets a fresh
            // bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so all four buttons get the same listener even if setClick runs during the
        // pass.
        View.OnClickListener click = mClick;
        // The mask 0x3 covers both bits: after setClick the flags are 0x1 and after invalidateAll
        // they are 0x2, and either value ANDed with 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {
            // The rotate, flip and reset buttons take the click listener; onViewClick tells them apart by id.
            this.btnRotate.setOnClickListener(click);
            this.btnRotateHorizontal.setOnClickListener(click);
            this.btnRotateVertical.setOnClickListener(click);
            this.btnReset.setOnClickListener(click);
        }
    }

    /**
     * flag 0 (0x1L): click
     * flag 1 (0x2L): null
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
