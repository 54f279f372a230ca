/*
 * Holds picture-and-caption items in its own list and binds each row through the base class's
 * bindCell. The checked position lives in the base's lastCheck; addCoverData and setChecked both
 * set it and then redraw every row.
 */
package com.pelvovik.adapter;

import androidx.annotation.NonNull;

import com.pelvovik.model.CoverInfo;

import java.util.ArrayList;

/**
 * Pictures with a caption (e.g. blend modes), single choice.
 */
public class ImageTextAdapter extends EffectItemAdapter<CoverInfo> {

    private final ArrayList<CoverInfo> mList = new ArrayList<>();

    public ImageTextAdapter() {
    }

    /**
     * Replaces the list outright, and a null list leaves it empty. checked is stored as given and
     * not tested against the new size, so a position past the end simply leaves no row checked.
     */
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

    @Override
    public CoverInfo getItem(int position) {
        // Out-of-range positions, including -1, give null instead of throwing.
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        CoverInfo info = mList.get(position);
        bindCell(holder, position, info.getCover(), info.getName());
    }
}
