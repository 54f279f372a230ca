package com.pelvovik.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.listener.OnItemClickListener;

/**
 * Base of the editor's single-choice lists: the checked position (lastCheck, -1 for none), the
 * item listener, and whether tapping the checked item again reports it (enableRepeatClick).
 */
public abstract class BaseRVAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected String TAG = getClass().getSimpleName();
    protected int lastCheck = -1;
    protected boolean enableRepeatClick = false;
    protected OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public int getChecked() {
        return lastCheck;
    }

    public void setEnableRepeatClick(boolean enableRepeatClick) {
        this.enableRepeatClick = enableRepeatClick;
    }
}
