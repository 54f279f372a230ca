/*
 * Keeps transitions in its own list and binds each row's cover and name through the base class's
 * bindCell. The checked position lives in the base's lastCheck; updateData and setChecked both set
 * it and then redraw every row.
 */
package com.pelvovik.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvovik.model.TransitionInfo;

import java.util.ArrayList;

/**
 * Transitions of one category: cover and name, single choice.
 */
public class TransitionAdapter extends EffectItemAdapter<TransitionInfo> {

    private final ArrayList<TransitionInfo> mList = new ArrayList<>();

    /**
     * The context is not kept.
     */
    public TransitionAdapter(Context context) {
        // rows take their resources from the parent view
    }

    /**
     * Replaces the list, and null leaves it empty. checked is stored as given, so a position past
     * the end leaves no row checked.
     */
    public void updateData(ArrayList<TransitionInfo> list, int checked) {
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

    /**
     * Position of the transition with this registered filter id, -1 when not listed.
     */
    public int getPosition(int filterId) {
        // Matches on getFilterId rather than on the list index; with duplicate ids the first match
        // wins.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getFilterId() == filterId) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public TransitionInfo getItem(int position) {
        // Out-of-range positions, including the -1 from getPosition, give null.
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        TransitionInfo info = mList.get(position);
        bindCell(holder, position, info.getCover(), info.getName());
    }
}
