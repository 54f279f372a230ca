/*
 * Shows music category names as a text list, coloring the row at the inherited lastCheck
 * main_orange and every other row opaque white. The selection resets to 0 when a new list arrives,
 * and moves on tap or through setCheck. Taps report only the position to the inherited item click
 * listener, with null as the item.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.model.IMusicApi;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;

public class SoundSortAdapter  extends BaseRVAdapter<SoundSortAdapter.SoundSortHolder> {

    private ArrayList<IMusicApi> mSortIdList = new ArrayList<>();


    /**
     * The selection resets to the first entry on every call, and the rows refresh even when the
     * new list is empty.
     */
    public void addIdList(ArrayList<IMusicApi> idList) {
        mSortIdList.clear();
        lastCheck = 0;
        if (idList != null && idList.size() > 0) {
            mSortIdList.addAll(idList);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mSortIdList.size();
    }


    /**
     * No range check is made, so an index outside the list leaves no row highlighted.
     */
    public void setCheck(int last) {
        lastCheck = last;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(SoundSortHolder holder, final int position) {
        holder.mTvName.setText(mSortIdList.get(position).getMenu());
        if (position == lastCheck) {
            holder.mTvName.setTextColor(holder.mTvName.getContext().getResources().getColor(R.color.main_orange));
        } else {
            // 0xffffffff is opaque white in ARGB.
            holder.mTvName.setTextColor(0xffffffff);
        }
        // A new listener on each bind captures this row's position.
        holder.mTvName.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Without an item click listener a tap changes nothing, so selection moves only
                // when a listener is set. lastCheck is updated before the callback runs.
                if (position != lastCheck && mOnItemClickListener != null) {
                    lastCheck = position;
                    mOnItemClickListener.onItemClick(position, null);
                    notifyDataSetChanged();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }


    @NonNull
    @Override
    public SoundSortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sound_sort_layout, parent, false);
        SoundSortHolder sortHolder = new SoundSortHolder(view);
        return sortHolder;
    }


    class SoundSortHolder extends RecyclerView.ViewHolder {

        private TextView mTvName;

        SoundSortHolder(View v) {
            super(v);
            mTvName = v.findViewById(R.id.tv_name);
        }
    }
}
