/*
 * Lists named icons with one checked entry, showing each icon from a drawable resource or, when
 * that resource id is 0, from its path. Loading data resets the selection to the first entry, and
 * setChecked or a click on an icon moves it and redraws all rows. A click listener is built once
 * per row in onCreateViewHolder, attached to the icon and kept as its tag, so onBindViewHolder can
 * update the position it reports.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.TextIcon;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.glide.GlideUtils;

import java.util.ArrayList;

public class MaskAdapter extends BaseRVAdapter<MaskAdapter.MaskHolder> {

    private ArrayList<TextIcon> mTextIcons = new ArrayList<>();

    /**
     * Null or empty input leaves the list empty, and the selection always returns to index 0.
     */
    public void addAll(ArrayList<TextIcon> datas) {
        mTextIcons.clear();
        if (datas != null && datas.size() > 0) {
            mTextIcons.addAll(datas);
        }
        lastCheck = 0;
        notifyDataSetChanged();
    }

    /**
     * Unlike a click, this does not call the item listener, and it redraws even when the index is
     * unchanged.
     */
    public void setChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mTextIcons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MaskHolder holder, int position) {
        BaseItemClickListener itemClickListener = (BaseItemClickListener) holder.mIvIcon.getTag();
        itemClickListener.setPosition(position);
        TextIcon textIcon = mTextIcons.get(position);
        holder.mTvName.setText(textIcon.getName());
        // A nonzero drawable id takes priority over the path.
        if (textIcon.getDrawbleId() != 0) {
            GlideUtils.setCover(holder.mIvIcon, textIcon.getDrawbleId());
        } else {
            GlideUtils.setCover(holder.mIvIcon, textIcon.getPath());
        }

        // The name and the icon both take their checked look from the same comparison, so exactly
        // the row at lastCheck is highlighted.
        holder.mTvName.setSelected(lastCheck == position);
        holder.mIvIcon.setChecked(lastCheck == position);
    }

    @NonNull
    @Override
    public MaskHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_mask, viewGroup, false);
        BaseItemClickListener itemClickListener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View view) {

                // Clicks change the selection only when a listener is set. The listener gets the
                // position and null in place of an item.
                if (lastCheck != position && mOnItemClickListener!=null) {
                    MaskAdapter.this.lastCheck = position;
                    notifyDataSetChanged();
                    mOnItemClickListener.onItemClick(position, null);
                }
            }
        };
        MaskHolder holder = new MaskHolder(view);
        holder.mIvIcon.setOnClickListener(itemClickListener);
        holder.mIvIcon.setTag(itemClickListener);
        return holder;
    }

    class MaskHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;
        private ExtRoundRectSimpleDraweeView mIvIcon;

        public MaskHolder(@NonNull View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mIvIcon = itemView.findViewById(R.id.iv_image);
        }
    }
}
