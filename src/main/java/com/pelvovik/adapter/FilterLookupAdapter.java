package com.pelvovik.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.pelvovik.model.WebFilterInfo;

import java.util.ArrayList;

/**
 * Filters of one category: cover and name, single choice; a filter being downloaded shows its
 * progress as a shade over the cover.
 */
public class FilterLookupAdapter extends EffectItemAdapter<WebFilterInfo> {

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

    @Override
    public WebFilterInfo getItem(int position) {
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        WebFilterInfo info = mList.get(position);
        bindCell(holder, position, info.getCover(), info.getName());
        holder.mVipMark.setVisibility(mIsNewFilter && info.isVip() ? View.VISIBLE : View.GONE);
        int progress = mDownLoadListener != null ? mDownLoadListener.isDowning(position) : 0;
        holder.mImageView.setProgress(progress > 0 ? progress : 100);
    }
}
