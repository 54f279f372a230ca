package com.pelvovik.adapter;

import android.content.Context;

import androidx.annotation.NonNull;

import com.pelvovik.model.AnimInfo;

import java.util.ArrayList;

/**
 * Clip animation presets: cover and name, single choice.
 */
public class AnimDataAdapter extends EffectItemAdapter<AnimInfo> {

    private final ArrayList<AnimInfo> mList = new ArrayList<>();

    public AnimDataAdapter(Context context) {
        // rows take their resources from the parent view
    }

    public void addStyles(ArrayList<AnimInfo> list) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /**
     * Checks the animation with this name; nothing is checked when none has it.
     */
    public void setCheckItem(String name) {
        int index = -1;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getName().equals(name)) {
                index = i;
                break;
            }
        }
        setCheckItem(index);
    }

    @Override
    public AnimInfo getItem(int position) {
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        AnimInfo info = mList.get(position);
        bindCell(holder, position, info.getCover(), info.getName());
    }
}
