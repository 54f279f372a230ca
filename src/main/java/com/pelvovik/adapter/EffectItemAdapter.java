/*
 * Shares cell creation, checking and binding for strips of item_effect cells. onCreateViewHolder
 * inflates a cell and attaches one BaseItemClickListener, stored in the view's tag. bindCell
 * refreshes that listener's position on every bind, so a recycled cell reports the item it now
 * shows. A tap moves lastCheck, redraws every cell and reports the position and getItem(position)
 * to mOnItemClickListener. AnimDataAdapter, for one, supplies getItem and calls bindCell from
 * onBindViewHolder.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;

/**
 * A strip of item_effect cells (cover and name) with one checked cell: what the image-text,
 * transition, animation and filter adapters share.
 */
public abstract class EffectItemAdapter<T> extends BaseRVAdapter<EffectItemAdapter.ItemHolder> {

    /**
     * Supplies the object handed to the item listener with a tapped position.
     */
    public abstract T getItem(int position);

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_effect, parent, false);
        ItemHolder holder = new ItemHolder(view);
        BaseItemClickListener listener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Tapping the checked item again reports it only with enableRepeatClick.
                if (lastCheck != position || enableRepeatClick) {
                    // position is the listener's own field, kept current by bindCell, not the
                    // position at creation time.
                    lastCheck = position;
                    // Every cell is redrawn because the previously checked cell has to lose its
                    // highlight and only its index is known.
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        // The listener fires after lastCheck is updated, so getChecked already
                        // returns the new position inside the callback.
                        mOnItemClickListener.onItemClick(position, getItem(position));
                    }
                }
            }
        };
        view.setOnClickListener(listener);
        // The tag lets bindCell find this cell's listener again when the holder is rebound to
        // another position.
        view.setTag(listener);
        return holder;
    }

    /** Shows the cell's cover and name, and whether it is the checked one. */
    protected void bindCell(@NonNull ItemHolder holder, int position, String cover, String name) {
        ((BaseItemClickListener) holder.itemView.getTag()).setPosition(position);
        GlideUtils.setCover(holder.mImageView, cover);
        holder.mText.setText(name);
        // lastCheck -1 marks no cell as checked.
        boolean checked = lastCheck == position;
        holder.mImageView.setChecked(checked);
        // The checked cell's caption turns main_orange and every other caption is
        // transparent_white.
        holder.mText.setTextColor(holder.itemView.getResources().getColor(checked ? R.color.main_orange : R.color.transparent_white));
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        final ExtRoundRectSimpleDraweeView mImageView;
        final ImageView mVipMark;
        final TextView mText;

        ItemHolder(View itemView) {
            super(itemView);
            mImageView = Utils.$(itemView, R.id.ivItemImage);
            mVipMark = Utils.$(itemView, R.id.iv_vip_mark);
            mText = Utils.$(itemView, R.id.tvItemCaption);
        }
    }
}
