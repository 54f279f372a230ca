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
import com.pelvovik.model.CoverInfo;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * Pictures with a caption (e.g. blend modes), single choice.
 */
public class ImageTextAdapter extends BaseRVAdapter<ImageTextAdapter.ItemHolder> {

    private final ArrayList<CoverInfo> mList = new ArrayList<>();

    public ImageTextAdapter() {
    }

    public void addCoverData(ArrayList<CoverInfo> list, int checked) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    public CoverInfo getItem(int position) {
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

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
                    lastCheck = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, getItem(position));
                    }
                }
            }
        };
        view.setOnClickListener(listener);
        view.setTag(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        ((BaseItemClickListener) holder.itemView.getTag()).setPosition(position);
        CoverInfo info = mList.get(position);
        GlideUtils.setCover(holder.mImageView, info.getCover());
        holder.mText.setText(info.getName());
        boolean checked = lastCheck == position;
        holder.mImageView.setChecked(checked);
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
