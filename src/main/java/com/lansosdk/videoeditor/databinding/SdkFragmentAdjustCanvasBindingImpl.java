/*
 * Concrete binding for sdk_fragment_adjust_canvas. A static table maps 32 view ids to slots 1 to
 * 32 of the 33-slot array that mapBindings fills, and slot 0 holds the root. The private
 * constructor casts each slot to its widget type and passes them in the superclass's parameter
 * order. It keeps the root as mboundView0 and then marks everything dirty. The variables click and
 * modeClick arrive through setVariable by BR id or through their setters, and are only stored.
 * Because no expression reads them, executeBindings merely clears mDirtyFlags.
 */
package com.lansosdk.videoeditor.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnero.lansongfunc.view.CanvasFrameLayout;
import com.solnero.lansongfunc.view.ColorView;
import com.solnero.lansongfunc.view.ZoomView;
import com.lansosdk.videoeditor.BR;
import com.lansosdk.videoeditor.NewLSOEditPlayer;
import com.lansosdk.videoeditor.R;

public class SdkFragmentAdjustCanvasBindingImpl extends SdkFragmentAdjustCanvasBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The key is a view id and the value is its slot in the bindings array. For example,
        // R.id.player_view maps to 1, so bindings[1] is later cast to NewLSOEditPlayer.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.canvasLayout, 2);
        sViewsWithIds.put(R.id.zoom_view, 3);
        sViewsWithIds.put(R.id.view_player_bottom, 4);
        sViewsWithIds.put(R.id.btn_play, 5);
        sViewsWithIds.put(R.id.tv_start_time, 6);
        sViewsWithIds.put(R.id.bottom_seek_progress, 7);
        sViewsWithIds.put(R.id.tv_total_time, 8);
        sViewsWithIds.put(R.id.btn_match, 9);
        sViewsWithIds.put(R.id.rg_change_mode, 10);
        sViewsWithIds.put(R.id.rb_proportion, 11);
        sViewsWithIds.put(R.id.rb_background, 12);
        sViewsWithIds.put(R.id.view_proportion, 13);
        sViewsWithIds.put(R.id.view_mode_parent, 14);
        sViewsWithIds.put(R.id.btn_crop_original, 15);
        sViewsWithIds.put(R.id.btn_crop_9_16, 16);
        sViewsWithIds.put(R.id.btn_crop_16_9, 17);
        sViewsWithIds.put(R.id.btn_crop_1_1, 18);
        sViewsWithIds.put(R.id.btn_crop_6_7, 19);
        sViewsWithIds.put(R.id.btn_crop_4_5, 20);
        sViewsWithIds.put(R.id.btn_crop_4_3, 21);
        sViewsWithIds.put(R.id.btn_crop_3_4, 22);
        sViewsWithIds.put(R.id.view_background, 23);
        sViewsWithIds.put(R.id.rg_background, 24);
        sViewsWithIds.put(R.id.rb_color, 25);
        sViewsWithIds.put(R.id.rb_style, 26);
        sViewsWithIds.put(R.id.rb_dim, 27);
        sViewsWithIds.put(R.id.color_view, 28);
        sViewsWithIds.put(R.id.style_view, 29);
        sViewsWithIds.put(R.id.dim_view, 30);
        sViewsWithIds.put(R.id.seekbar, 31);
        sViewsWithIds.put(R.id.tv_dim_percent, 32);
    }
    @NonNull
    private final LinearLayout mboundView0;

    public SdkFragmentAdjustCanvasBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 33 slots cover the root at index 0 plus the highest mapped index, 32. The array must be
        // at least that large for bindings[32] to exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private SdkFragmentAdjustCanvasBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must line up with the superclass parameters. The first parameter,
        // bottomSeekProgress, takes bindings[7], which the table maps from
        // R.id.bottom_seek_progress. The second, btnCrop11, takes bindings[18], mapped from
        // R.id.btn_crop_1_1.
        super(bindingComponent, root, 0
            , (SeekBar) bindings[7]
            , (FrameLayout) bindings[18]
            , (FrameLayout) bindings[17]
            , (FrameLayout) bindings[22]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[20]
            , (FrameLayout) bindings[19]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[15]
            , (TextView) bindings[9]
            , (ImageButton) bindings[5]
            , (CanvasFrameLayout) bindings[2]
            , (ColorView) bindings[28]
            , (LinearLayout) bindings[30]
            , (NewLSOEditPlayer) bindings[1]
            , (RadioButton) bindings[12]
            , (RadioButton) bindings[25]
            , (RadioButton) bindings[27]
            , (RadioButton) bindings[11]
            , (RadioButton) bindings[26]
            , (RadioGroup) bindings[24]
            , (RadioGroup) bindings[10]
            , (SeekBar) bindings[31]
            , (RecyclerView) bindings[29]
            , (TextView) bindings[32]
            , (TextView) bindings[6]
            , (TextView) bindings[8]
            , (LinearLayout) bindings[23]
            , (LinearLayout) bindings[14]
            , (LinearLayout) bindings[4]
            , (HorizontalScrollView) bindings[13]
            , (ZoomView) bindings[3]
            );
        // The root is not in the id table and fills slot 0. The cast requires the layout's top
        // element to be a LinearLayout.
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag on the root view after mapping.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value marks pending work. This one stays set until executeBindings
                // clears it.
                mDirtyFlags = 0x4L;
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
        if (BR.click == variableId) {
            // The variable is cast directly, so a non-listener object passed under BR.click throws
            // ClassCastException.
            setClick((View.OnClickListener) variable);
        }
        else if (BR.modeClick == variableId) {
            setModeClick((View.OnClickListener) variable);
        }
        else {
            // Ids other than click and modeClick are not held by this layout, so false tells the
            // caller nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClick(@Nullable View.OnClickListener Click) {
        // Stores the listener without touching mDirtyFlags or requesting a rebind. Setting it
        // alone therefore schedules no binding pass.
        this.mClick = Click;
    }
    @Override
    public void setModeClick(@Nullable View.OnClickListener ModeClick) {
        this.mModeClick = ModeClick;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked here, so a change notification is always ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no binding expressions, so the pass only clears the pending state checked
            // by hasPendingBindings.
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts as all ones, and the constructor's invalidateAll then overwrites it with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
