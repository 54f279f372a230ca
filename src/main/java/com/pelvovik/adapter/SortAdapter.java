/*
 * Shows a row of ISortApi categories and keeps one selected index in the inherited lastCheck. Each
 * row binds to one of three looks: a "none" tile when the id is "0" or select-none is on for the
 * first row, a text tile when there is no checked icon, and an icon tile otherwise. Selection
 * changes by tap, by setCurrent with an id, or by setLastCheck, and getCurrent reads it back as an
 * id. Taps report the position and the tapped item's id through a listener stored as each row's
 * tag.
 */
package com.pelvovik.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.ISortApi;
import com.pelvovik.utils.glide.GlideUtils;

import java.util.ArrayList;

public class SortAdapter extends BaseRVAdapter<SortAdapter.SortHolder> {

    private ArrayList<ISortApi> mISortApis = new ArrayList<>();

    /**
     * Returns the id rather than the item, and throws IndexOutOfBoundsException for a position
     * outside the list.
     */
    private String getItem(int position) {
        return mISortApis.get(position).getId();
    }

    /**
     * Old items are cleared even for a null or empty arr, and last is stored unchecked.
     */
    public void addAll(ArrayList<ISortApi> arr, int last) {
        mISortApis.clear();
        if (arr != null && arr.size() > 0) {
            mISortApis.addAll(arr);
        }
        this.lastCheck = last;
        notifyDataSetChanged();
    }

    public ISortApi get(int position) {
        if (position >= 0 && position < mISortApis.size()) {
            return mISortApis.get(position);
        }
        return null;
    }

    /**
     * Falls back to the first item's id when lastCheck is -1 or past the end. For example,
     * lastCheck 5 with three items gives item 0's id. An empty list gives null.
     */
    public String getCurrent() {
        if (mISortApis.size() > 0) {
            if (lastCheck != -1 && lastCheck < mISortApis.size()) {
                return mISortApis.get(lastCheck).getId();
            }
            return mISortApis.get(0).getId();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return mISortApis.size();
    }

    /**
     * A null or empty id changes nothing and does not refresh. An id that matches no item leaves
     * lastCheck as it was but still refreshes. With duplicate ids, the first match wins.
     */
    public void setCurrent(String last) {
        if (!TextUtils.isEmpty(last)) {
            for (int i = 0; i < mISortApis.size(); i++) {
                if (last.equals(mISortApis.get(i).getId())) {
                    lastCheck = i;
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }

    public void setLastCheck(int i) {
        this.lastCheck = i;
        notifyDataSetChanged();
    }

    /**
     * Unselected text color, read from resources in onCreateViewHolder, which runs before any
     * bind.
     */
    private int mColorNormal;
    private boolean mIsPoint = false;
    /**
     * Marks the first row as a "none" entry that can be tapped but never becomes lastCheck.
     */
    private boolean mIsNone = false;
    private boolean mIsSelectNone = false;

    public SortAdapter() {

    }

    public void setNone(boolean show) {
        mIsNone = show;
    }

    public void setPoint() {
        mIsPoint = true;
    }

    /**
     * Ignored unless setNone(true) was called earlier.
     */
    public void setSelectNone(boolean selectNone) {
        if (mIsNone) {
            mIsSelectNone = selectNone;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(SortHolder holder, int position) {

        BaseItemClickListener listener = (BaseItemClickListener) holder.itemView.getTag();
        listener.setPosition(position);
        ISortApi mIsort = mISortApis.get(position);
        // With select-none on, row 0 shows the none look whatever its id is.
        if ("0".equals(mIsort.getId()) || (mIsSelectNone && position == 0)) {
            holder.mNone.setVisibility(View.VISIBLE);
            holder.mRlIcon.setVisibility(View.GONE);
            holder.mTvName.setVisibility(View.GONE);
            holder.mNameVipMark.setVisibility(View.GONE);
            holder.mVipMark.setVisibility(View.GONE);
            // The icon string must hold a decimal integer. If parsing fails, the exception is
            // caught and printed, and the none image keeps whatever it showed before.
            String path = (lastCheck == position || mIsSelectNone) ? mIsort.getIconChecked() : mIsort.getIconUnchecked();
            int icon = 0;
            try {
                icon = Integer.parseInt(path);
                GlideUtils.setCover(holder.mNone, icon);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (TextUtils.isEmpty(mIsort.getIconChecked())) {
            holder.mTvName.setVisibility(View.VISIBLE);
            holder.mRlIcon.setVisibility(View.GONE);
            holder.mNone.setVisibility(View.GONE);
            holder.mTvName.setText(mIsort.getName().trim());
            holder.mVipMark.setVisibility(View.GONE);
            holder.mNameVipMark.setVisibility(mIsort.getIsVip() == 0 ? View.GONE : View.VISIBLE);
            // The selected name turns main_orange, and all others use mColorNormal.
            if (lastCheck == position) {
                holder.mTvName.setTextColor(holder.mTvName.getContext().getResources().getColor(R.color.main_orange));
            } else {
                holder.mTvName.setTextColor(mColorNormal);
            }
        } else {
            holder.mTvName.setVisibility(View.GONE);
            holder.mRlIcon.setVisibility(View.VISIBLE);
            holder.mNone.setVisibility(View.GONE);
            holder.mSrc.setVisibility(View.VISIBLE);
            holder.mVipMark.setVisibility(mIsort.getIsVip() == 0 ? View.GONE : View.VISIBLE);
            holder.mNameVipMark.setVisibility(View.GONE);
            if (lastCheck == position) {
                // The point marker appears only on the selected row and only after setPoint.
                // Unselected rows always hide it.
                if (mIsPoint) {
                    holder.mIvPoint.setVisibility(View.VISIBLE);
                }
                GlideUtils.setCover(holder.mSrc, mIsort.getIconChecked());
            } else {
                holder.mIvPoint.setVisibility(View.GONE);
                GlideUtils.setCover(holder.mSrc, mIsort.getIconUnchecked());
            }
        }
    }

    @NonNull
    @Override
    public SortHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sort_layout, parent, false);
        SortHolder sortHolder = new SortHolder(view);
        BaseItemClickListener listener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // Tapping the already-selected row does nothing and reports nothing.
                if (lastCheck != position) {
                    // In none mode, row 0 is reported but not selected. With lastCheck 2, tapping
                    // row 0 keeps lastCheck at 2, refreshes, and passes position 0 with its id.
                    if(!mIsNone || position!= 0) {
                        lastCheck = position;
                    }
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, getItem(position));
                    }
                }
            }
        };
        view.setOnClickListener(listener);
        view.setTag(listener);
        Context context = parent.getContext();
        mColorNormal = context.getResources().getColor(R.color.transparent_white);
        return sortHolder;
    }


    class SortHolder extends RecyclerView.ViewHolder {

        private ImageView mSrc;
        private ImageView mVipMark;

        private ImageView mNameVipMark;
        private ImageView mNone;
        private TextView mTvName;
        private RelativeLayout mRlIcon;
        private ImageView mIvPoint;

        SortHolder(View v) {
            super(v);
            mSrc = v.findViewById(R.id.sdv_src);
            mVipMark = v.findViewById(R.id.iv_vip_mark);
            mNameVipMark = v.findViewById(R.id.iv_name_vip_mark);
            mNone = v.findViewById(R.id.sdv_none);
            mTvName = v.findViewById(R.id.tv_name);
            mRlIcon = v.findViewById(R.id.rl_icon);
            mIvPoint = v.findViewById(R.id.point);
        }
    }
}
