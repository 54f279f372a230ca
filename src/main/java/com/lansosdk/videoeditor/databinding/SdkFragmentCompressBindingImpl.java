/*
 * Resolves the sixteen id'd views of the compress page layout into the base binding's typed
 * fields, and tracks one dirty flag. The public constructor walks the root view once with
 * mapBindings, filling a slot array from the id-to-slot table. The private constructor then casts
 * each slot into the base constructor. The layout binds no variables or observables, so a bind
 * pass does nothing but clear the flag.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;
import com.solnero.lansongfunc.view.MultipleTabView;

public class SdkFragmentCompressBindingImpl extends SdkFragmentCompressBinding {

    /**
     * There are no included layouts, so mapBindings finds views only through sViewsWithIds.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 is the root; the ids take 1 to 16 in layout order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.view_player_bottom, 2);
        sViewsWithIds.put(R.id.btn_play, 3);
        sViewsWithIds.put(R.id.tv_start_time, 4);
        sViewsWithIds.put(R.id.bottom_seek_progress, 5);
        sViewsWithIds.put(R.id.tv_total_time, 6);
        sViewsWithIds.put(R.id.tv_video_original_size, 7);
        sViewsWithIds.put(R.id.tv_resolution, 8);
        sViewsWithIds.put(R.id.tv_frame_rate, 9);
        sViewsWithIds.put(R.id.tv_bit_rate, 10);
        sViewsWithIds.put(R.id.tab_resolution, 11);
        sViewsWithIds.put(R.id.tab_frame, 12);
        sViewsWithIds.put(R.id.bit_seek_progress, 13);
        sViewsWithIds.put(R.id.tv_result_bit, 14);
        sViewsWithIds.put(R.id.tv_result_size, 15);
        sViewsWithIds.put(R.id.tv_percent, 16);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SdkFragmentCompressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 slots hold the root at 0 plus ids 1 to 16; a smaller size would overflow when
        // mapBindings stores slot 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SdkFragmentCompressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the first, slot
        // 13, is bit_seek_progress and the last, slot 2, is view_player_bottom, so a new id needs
        // both a table entry and a cast here.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[13]
            , (SeekBar) bindings[5]
            , (ImageButton) bindings[3]
            , (NewLSOEditPlayer) bindings[1]
            , (MultipleTabView) bindings[12]
            , (MultipleTabView) bindings[11]
            , (TextView) bindings[10]
            , (TextView) bindings[9]
            , (TextView) bindings[16]
            , (TextView) bindings[8]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's tag once mapping has used it; setRootTag then stores this binding on
        // the root so a later bind call can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind pass; with nothing to bind, that pass only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag; any nonzero value counts as pending work.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Flags start as all ones, so a new binding reports pending work until its first
            // executeBindings.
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
        // No observable fields are tracked (the local field count is 0), so no field change ever
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is applied to views, so a pass just clears the flag that invalidateAll set.
            mDirtyFlags = 0;
        }
    }

    private  long mDirtyFlags = 0xffffffffffffffffL;
}
