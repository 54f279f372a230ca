/*
 * Shows material type names as a row of selectable labels, keeping the chosen index in
 * selectedIndex. Each bind sets the label's selected state from that index and attaches a fresh
 * click listener. That listener records the position, redraws all rows, passes the view, position
 * and item to the registered OnItemClickListener, and then reports the click to Sensors Data
 * tracking. getPositionByTag maps a name back to its index, and the nested ItemDecoration adds
 * horizontal gaps around items.
 */
package com.pelvovik.adapter;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.retrofit.response.MaterialTypeListBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;

import java.util.ArrayList;
import java.util.List;

public class MaterialTypeAdapter extends RecyclerView.Adapter<MaterialTypeAdapter.ViewHolder> {
    private List<MaterialTypeListBean.DataBean> data = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private int selectedIndex = 0;


    /**
     * Replaces the whole list. selectedIndex is kept, so it may now point at a different item in
     * the new data.
     */
    public void addAll(List<MaterialTypeListBean.DataBean> datas) {
        data.clear();
        data.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Linear search by exact, case-sensitive name that returns the first match, or -1 if none
     * matches; e.g. "b" in [a, b, b] gives 1.
     */
    public int getPositionByTag(String tag) {
        for (int i = 0; i < data.size(); i++) {
            MaterialTypeListBean.DataBean dataBean = data.get(i);
            if (dataBean != null && dataBean.getName() != null && dataBean.getName().equals(tag)) {
                return i;
            }
        }
        return -1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_materials_type, parent, false);
        return new ViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null) {
            // Null entries are skipped, leaving that row with whatever text and state its recycled
            // holder last had.
            MaterialTypeListBean.DataBean dataBean = data.get(position);
            if (dataBean != null) {
                holder.bind(position, dataBean);
            }
        }
    }

    // 设置选中位置
    public void setSelectedIndex(int selectedIndex) {
        // Only stores the index; labels show it once rows are rebound, for example after addAll or
        // another notify call.
        this.selectedIndex = selectedIndex;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv = itemView.findViewById(R.id.tv_name);
        }

        /**
         * pos is captured at bind time and stays as the reported position until the next rebind,
         * which every click triggers through notifyDataSetChanged.
         */
        public void bind(final int pos, final MaterialTypeListBean.DataBean dataBean) {
            tv.setText(dataBean.getName());
            tv.setSelected(selectedIndex == pos);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectedIndex = pos;
                    notifyDataSetChanged();
                    onItemClickListener.onItemClick(v, pos, dataBean);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    /**
     * 添加item之间的空隙
     */
    public static class ItemDecoration extends RecyclerView.ItemDecoration {
        private int space;

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The spacing is computed on first use as 6dp in pixels, because the decoration has no
            // Context until a parent is passed in. Each item gets it on both left and right, so
            // neighbours end up 12dp apart.
            if (0 == space)
                space = CoreUtils.dip2px(parent.getContext(), 6f);
            outRect.left = outRect.right = space;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, MaterialTypeListBean.DataBean dataBean);
    }
}
