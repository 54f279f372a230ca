package com.pelvovik.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.WebFilterInfo;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;

import java.util.ArrayList;

/**
 * Filters of one category: cover and name, single choice; a filter being downloaded shows its
 * progress as a shade over the cover.
 */
public class FilterLookupAdapter extends BaseRVAdapter<FilterLookupAdapter.ItemHolder> {

    private final ArrayList<WebFilterInfo> mList = new ArrayList<>();

    /**
     * Download progress of a position (0 when not downloading), asked while binding.
     */
    public interface OnDownLoadListener {
        int isDowning(int position);
    }

    private OnDownLoadListener mDownLoadListener;
    /**
     * Web (lookup) filters carry a VIP flag, which is then marked on the cover.
     */
    private boolean mIsNewFilter = false;

    public FilterLookupAdapter(Context context) {
        // rows take their resources from the parent view
    }

    /**
     * @param clear whether the list is replaced (otherwise the filters are appended)
     */
    public void addAll(boolean clear, ArrayList<WebFilterInfo> list, int checked) {
        if (clear) {
            mList.clear();
        }
        if (list != null) {
            mList.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    public void setNewFilter(boolean newFilter) {
        mIsNewFilter = newFilter;
    }

    public void setDownLoadListener(OnDownLoadListener listener) {
        mDownLoadListener = listener;
    }

    public void onItemChecked(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /**
     * Position of the filter with this id, -1 when not listed.
     */
    public int getPosition(int id) {
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    public void setdownStart(int position) {
        notifyItemChanged(position);
    }

    public void setdownProgress(int position, int progress) {
        notifyItemChanged(position);
    }

    public void setdownEnd(int position) {
        notifyItemChanged(position);
    }

    public void setdownFailed(int position) {
        notifyItemChanged(position);
    }

    public WebFilterInfo getItem(int position) {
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
        WebFilterInfo info = mList.get(position);
        GlideUtils.setCover(holder.mImageView, info.getCover());
        holder.mText.setText(info.getName());
        holder.mVipMark.setVisibility(mIsNewFilter && info.isVip() ? View.VISIBLE : View.GONE);
        int progress = mDownLoadListener != null ? mDownLoadListener.isDowning(position) : 0;
        holder.mImageView.setProgress(progress > 0 ? progress : 100);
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
