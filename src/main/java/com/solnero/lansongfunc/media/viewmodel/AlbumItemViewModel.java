/*
 * Binds each Album to a row showing its cover, name and item count. It tracks one selected
 * position and shows a check mark on that row.
 */
package com.solnero.lansongfunc.media.viewmodel;

import android.view.View;

import com.bumptech.glide.Glide;
import com.solnero.lansongfunc.common.adapter.vm.SingleDbViewModule;
import com.solnero.lansongfunc.media.bean.Album;
import com.lansosdk.videoeditor.R;
import com.lansosdk.videoeditor.databinding.SdkVmAlbumBinding;

public class AlbumItemViewModel extends SingleDbViewModule<Album,SdkVmAlbumBinding> {

    /**
     * This starts at 0, so the first album counts as selected before any call to
     * setSelectedPosition.
     */
    private int selectedPosition;

    @Override
    protected int getLayoutRes() {
        return R.layout.sdk_vm_album;
    }

    public Album getItem() {
        return getItem(selectedPosition);
    }

    @Override
    protected void bindItem(SdkVmAlbumBinding binding, Album data, int position, int type) {
        Glide.with(binding.ivCover).load(data.getCover())
                .placeholder(R.mipmap.sdk_icon_error)
                .into(binding.ivCover);
        binding.tvTitle.setText(data.getName());
        binding.tvNum.setText(String.valueOf(data.getCount()));
        // INVISIBLE keeps the check's space, so row layout does not shift when selection moves.
        binding.ivCheck.setVisibility(selectedPosition == position ? View.VISIBLE : View.INVISIBLE);
    }

    public void setSelectedPosition(int selectedPosition) {
        int lastSelectedPosition = this.selectedPosition;
        this.selectedPosition = selectedPosition;
        // Both the old and new rows are refreshed so the old check hides and the new one appears.
        // If the position is unchanged, the same row is simply refreshed twice.
        notifyItemChanged(lastSelectedPosition, null);
        notifyItemChanged(this.selectedPosition, null);
    }
}
