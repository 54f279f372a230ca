/*
 * Shows a list of share targets, each with an icon and a name, and on tap sends one file to the
 * target chosen by the item's id. The file path is fixed in the constructor and wrapped in a new
 * File on each tap. One id, R.id.share_wx_circle, shares nothing itself and instead calls the
 * OnWxCircleListener, which does nothing if unset. Items are diffed by id alone.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.model.ShareItem;
import com.pelvovik.utils.ShareUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;

public class ShareAdapter extends ListAdapter<ShareItem, ShareAdapter.ShareViewHolder> {

    /**
     * Every branch except the circle one builds a File from this path, and new File(null) throws
     * NullPointerException, so the path must be non-null for those taps.
     */
    private String shareFilePath;

    public ShareAdapter(String filePath) {
        super(new ShareItemDiffCallBack());
        this.shareFilePath = filePath;
    }


    @Override
    public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {

        // A null item is skipped, leaving the holder's views as they were.
        ShareItem shareItem = getItem(position);
        if (shareItem != null) {
            holder.bind(shareItem);
        }
    }

    @NonNull
    @Override
    public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShareViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_share, parent, false));
    }


    /**
     * Lets the host handle the R.id.share_wx_circle target itself instead of a direct system
     * share.
     */
    public interface OnWxCircleListener {
        void onShare2WeChatCircle();
    }

    private OnWxCircleListener onWxCircleListener;

    public void setOnWxCircleListener(OnWxCircleListener onWxCircleListener) {
        this.onWxCircleListener = onWxCircleListener;
    }

    public class ShareViewHolder extends RecyclerView.ViewHolder {


        private ImageView ivIco;
        private TextView tvName;

        public ShareViewHolder(@NonNull View itemView) {
            super(itemView);
            ivIco = itemView.findViewById(R.id.iv_ico);
            tvName = itemView.findViewById(R.id.tv_name);
        }

        /**
         * A new click listener is set each time, so it captures the item bound now rather than one
         * from an earlier use of this holder.
         */
        public void bind(ShareItem shareItem) {
            ivIco.setImageResource(shareItem.getIcon());
            tvName.setText(shareItem.getName());
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {

                    // ShareItem ids are compared with R.id constants in order, and the first match
                    // decides which ShareUtil call runs.
                    if (shareItem.getId() == R.id.share_wx) {
                        ShareUtil.systemShareWeChat(v.getContext(), new File(shareFilePath));
                    } else if (shareItem.getId() == R.id.share_wx_circle) {
                        if (onWxCircleListener != null)
                            onWxCircleListener.onShare2WeChatCircle();
                    } else if (shareItem.getId() == R.id.share_dy) {
                        ShareUtil.systemShareDouYin(v.getContext(), new File(shareFilePath));
                    } else if (shareItem.getId() == R.id.share_ks) {
                        ShareUtil.systemShareKuaiShou(v.getContext(), new File(shareFilePath));
                    } else if (shareItem.getId() == R.id.share_qq) {
                        ShareUtil.systemShareQQ(v.getContext(), new File(shareFilePath));
                    } else {
                        // Any id not listed above falls back to a generic video share.
                        ShareUtil.systemShareVideo(v.getContext(), new File(shareFilePath));
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }


    //Callback
    public static class ShareItemDiffCallBack extends DiffUtil.ItemCallback<ShareItem> {

        @Override
        public boolean areItemsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
            // Two items are the same target, and have the same content, exactly when their ids are
            // equal. Icon or name changes alone are not detected by the diff.
            return oldItem.getId() == newItem.getId();
        }

        @Override
        public boolean areContentsTheSame(@NonNull ShareItem oldItem, @NonNull ShareItem newItem) {
            return oldItem.getId() == newItem.getId();
        }
    }
}
