/*
 * Shows a list of integer ids as numbered level tiles and keeps track of one selected tile. addAll
 * replaces the ids and sets the selected index, and setCheckItem moves the selection. A click on a
 * tile also moves the selection and reports the position and id to the inherited item listener,
 * and every change redraws all rows. Each row's click listener is made once in onCreateViewHolder
 * and kept as the row view's tag, so onBindViewHolder only updates its position as rows are
 * recycled.
 */
package com.pelvovik.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.ui.ExtListItemStyle;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;

public class LevelAdapter extends BaseRVAdapter<LevelAdapter.EffectsHolder> {

    private Context mContext;
    private ArrayList<Integer> mIdList = new ArrayList<>();
    private int mColorNormal;
    private int mColorSelected;

    /**
     * Colors are looked up once here: the normal color paints unselected tile borders and the
     * selected color paints the checked one.
     */
    public LevelAdapter(Context context) {
        mContext = context;
        Resources resources = context.getResources();
        mColorNormal = resources.getColor(R.color.bg_gray);
        mColorSelected = resources.getColor(R.color.red);
    }

    /**
     * Null or empty data leaves the list empty. defaultCheck is stored even when it is out of
     * range, and then no tile shows as selected.
     */
    public void addAll(ArrayList<Integer> data, int defaultCheck) {
        mIdList.clear();
        if (data != null && data.size() > 0) {
            mIdList.addAll(data);
        }
        lastCheck = defaultCheck;
        notifyDataSetChanged();
    }

    /**
     * Returns 0 for out-of-range positions, e.g. getItem(-1) or getItem(size), instead of
     * throwing.
     */
    public int getItem(int position) {
        if (position >= 0 && position < mIdList.size()) {
            return mIdList.get(position);
        } else return 0;
    }

    @Override
    public int getItemCount() {
        return mIdList.size();
    }

    /**
     * Redraws only when the index actually changes, so repeated calls with the same index do
     * nothing.
     */
    public void setCheckItem(int index) {
        if (index != lastCheck) {
            lastCheck = index;
            notifyDataSetChanged();
        }
    }

    class EffectsHolder extends RecyclerView.ViewHolder {

        TextView mText;
        ExtListItemStyle mBorderView;

        EffectsHolder(View itemView) {
            super(itemView);
            mText = (TextView) Utils.$(itemView, R.id.tvItemCaption);
            mBorderView = (ExtListItemStyle) Utils.$(itemView, R.id.item_border);
        }
    }

    @Override
    public void onBindViewHolder(EffectsHolder holder, int position) {
        BaseItemClickListener itemClickListener = (BaseItemClickListener) holder.itemView.getTag();
        itemClickListener.setPosition(position);
        // The caption is the 1-based position, not the id: the row at position 0 reads 1.
        holder.mText.setText(String.valueOf(position + 1));
        if (lastCheck == position) {
            holder.mBorderView.setBackColor(mColorSelected);
            holder.mText.setTextColor(Color.BLACK);
        } else {
            holder.mText.setTextColor(Color.WHITE);
            holder.mBorderView.setBackColor(mColorNormal);
        }
    }

    @NonNull
    @Override
    public EffectsHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_level, viewGroup, false);
        EffectsHolder holder = new EffectsHolder(v);
        // position here is the value last set by setPosition in onBindViewHolder, so the click
        // reports the row's current place. Clicking the tile that is already selected does
        // nothing.
        BaseItemClickListener itemClickListener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View view) {
                if (lastCheck != position) {
                    lastCheck = position;
                    mOnItemClickListener.onItemClick(position, getItem(position));
                    notifyDataSetChanged();
                }
            }
        };
        holder.itemView.setOnClickListener(itemClickListener);
        holder.itemView.setTag(itemClickListener);
        return holder;
    }
}
