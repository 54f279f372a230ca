/*
 * Lists preset styles as cover images, keeping its own copy of the styles and reporting taps to
 * the inherited item click listener. Each holder gets one BaseItemClickListener at creation,
 * stored as the row view's tag. Binding only updates that listener's position, so a recycled row
 * reports the style it currently shows.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.PresetStyle;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;

import java.util.ArrayList;

public class PresetAdapter extends BaseRVAdapter<PresetAdapter.PresetHolder> {


    private ArrayList<PresetStyle> mArrStyleInfo = new ArrayList<>();

    /**
     * The old entries are dropped even when arr is null or empty, and lastCheck is set from last
     * without any range check.
     */
    public void addAll(ArrayList<PresetStyle> arr, int last) {
        mArrStyleInfo.clear();
        if (arr != null && arr.size() > 0) {
            mArrStyleInfo.addAll(arr);
        }
        this.lastCheck = last;
        notifyDataSetChanged();
    }

    /**
     * Returns null for any out-of-range position instead of throwing.
     */
    public PresetStyle getItem(int position) {
        if (position >= 0 && position < mArrStyleInfo.size()) {
            return mArrStyleInfo.get(position);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mArrStyleInfo.size();
    }

    @Override
    public void onBindViewHolder(PresetHolder holder, int position) {
        // The tag is always the listener set in onCreateViewHolder, so this cast holds for every
        // holder this adapter creates.
        BaseItemClickListener listener = (BaseItemClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        PresetStyle item = getItem(position);
        if (item != null) {
            GlideUtils.setCover(holder.mImage, item.getIcon(),1);
        }
    }

    @NonNull
    @Override
    public PresetHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 实例化展示的view
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_preset, parent, false);
        // 实例化viewholder
        PresetHolder holder = new PresetHolder(v);
        BaseItemClickListener listener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View v) {
                if (mOnItemClickListener != null) {
                    // position is the value last set during bind, and the item is looked up again
                    // at tap time, so it is null if that position is no longer in the list.
                    mOnItemClickListener.onItemClick(position, getItem(position));
                }
            }
        };
        holder.itemView.setOnClickListener(listener);
        holder.itemView.setTag(listener);
        return holder;
    }

    class PresetHolder extends RecyclerView.ViewHolder {

        private ExtRoundRectSimpleDraweeView mImage;

        PresetHolder(View v) {
            super(v);
            mImage = Utils.$(v, R.id.sdv_src);
        }
    }
}
