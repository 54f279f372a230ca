/*
 * Lists subtitle styles in mList and binds each row's cover, VIP mark, download mark and name,
 * colouring the name of the checked position held in lastCheck. A tap goes through a click
 * listener stored as the row view's tag and re-pointed at each bind; it moves the check and
 * reports the style. onDown fetches a style's zip from the address in its caption field into a
 * temp file, and unzip unpacks it under the subtitle folder and reads config.json into the style.
 * onDownloaded then stores the style and broadcasts its position; StickerDataAdapter overrides it
 * to store in StickerData under another action.
 */
package com.pelvovik.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.database.SubData;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.ui.CircleProgressBarView;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.CommonStyleUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Subtitle styles of one category: cover, name, download state. A style not yet downloaded is
 * fetched (zip in the caption field) and unpacked by onDown.
 */
public class SubtitleAdapter extends BaseRVAdapter<SubtitleAdapter.StyleHolder> {

    protected final Context mContext;
    private final boolean mShowName;
    protected final ArrayList<StyleInfo> mList = new ArrayList<>();
    /**
     * Name colours for unchecked and checked rows, read once from resources.
     */
    private final int mColorNormal;
    private final int mColorSelected;

    /**
     * @param showName          whether the style name is shown under the cover
     * @param enableRepeatClick whether tapping the checked style reports it again
     */
    public SubtitleAdapter(Context context, boolean showName, boolean enableRepeatClick) {
        mContext = context;
        mShowName = showName;
        // Stored on the base class field that the click listener reads.
        this.enableRepeatClick = enableRepeatClick;
        mColorNormal = context.getResources().getColor(R.color.transparent_white);
        mColorSelected = context.getResources().getColor(R.color.main_orange);
    }

    /**
     * Replaces the list, and null leaves it empty. checked is not tested against the new size, so
     * a position past the end just checks no row.
     */
    public void addAll(ArrayList<StyleInfo> list, int checked) {
        mList.clear();
        if (list != null) {
            mList.addAll(list);
        }
        lastCheck = checked;
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions give null, which onDown relies on to ignore a bad position.
     */
    public StyleInfo getItem(int position) {
        return (position < 0 || position >= mList.size()) ? null : mList.get(position);
    }

    /**
     * Position of the style with this id, -1 when not listed.
     */
    public int getPosition(int styleId) {
        // Linear scan on pid; with duplicate ids the first match wins.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).pid == styleId) {
                return i;
            }
        }
        return -1;
    }

    public void setCheckItem(int position) {
        lastCheck = position;
        notifyDataSetChanged();
    }

    /**
     * Downloads and unpacks the style at position, showing progress on the row's views
     * (state may be null).
     */
    public void onDown(final int position, final ImageView state, final CircleProgressBarView progressBar) {
        final StyleInfo info = getItem(position);
        // Returns at once for an unknown position, a style already on disk, or one with no
        // download address, leaving the row's views as they are.
        if (info == null || info.isdownloaded || TextUtils.isEmpty(info.caption)) {
            return;
        }
        // The download mark is hidden and the ring reset to 0 before the request starts, so an
        // earlier download's progress never shows.
        setVisible(state, false);
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(0);
        // The temp name comes from the MD5 of the caption, so one style always downloads to the
        // same zip path.
        String zipPath = PathUtils.getTempFileNameForSdcard("temp_" + MD5.getMD5(info.caption), "zip");
        DownLoadUtils downLoadUtils = new DownLoadUtils(mContext, info.pid, info.caption, zipPath);
        downLoadUtils.setMethod(false);
        downLoadUtils.DownFile(new IDownFileListener() {
            @Override
            public void Canceled(long id) {
                // On cancel the ring is hidden, the download mark comes back and a network toast
                // is shown; isdownloaded stays false.
                progressBar.setVisibility(View.GONE);
                setVisible(state, true);
                Utils.autoToastNomal(mContext, R.string.please_check_network);
            }

            @Override
            public void onProgress(long id, int progress) {
                progressBar.setProgress(progress);
            }

            @Override
            public void Finished(long id, String localPath) {
                // Only a successful unzip marks the style downloaded and calls onDownloaded;
                // otherwise the download mark is shown again. Either way the row is rebound, and
                // the bind sets the mark from isdownloaded.
                progressBar.setVisibility(View.GONE);
                if (unzip(info, localPath)) {
                    onDownloaded(info, position);
                } else {
                    setVisible(state, true);
                }
                notifyItemChanged(position);
            }
        });
    }

    /**
     * The download-state mark is optional (null when the caller has none).
     */
    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unpacks the downloaded zip and reads its config.json into the style.
     */
    private boolean unzip(StyleInfo info, String zipPath) {
        // Returns false and leaves the style untouched when the zip is absent, when unpacking
        // gives no folder, or when it throws IOException.
        File file = new File(zipPath);
        if (!FileUtils.isExist(file)) {
            return false;
        }
        try {
            // The folder name is the zip path's String.hashCode, so the same style always unpacks
            // into the same folder; a hash of 12345 gives a folder named 12345 under the subtitle
            // folder, and a negative hash gives a name starting with a minus sign.
            File parent = new File(PathUtils.getRdSubPath(), String.valueOf(zipPath.hashCode()));
            String unzipPath = FileUtils.unzip(file.getAbsolutePath(), parent.getAbsolutePath());
            if (TextUtils.isEmpty(unzipPath)) {
                return false;
            }
            // config.json is expected directly in the folder unzip returns. mlocalpath is set to
            // that folder before getConfig reads the file, and isdownloaded is set only after
            // getConfig returns without throwing.
            File config = new File(unzipPath, "config.json");
            info.mlocalpath = config.getParent();
            CommonStyleUtils.getConfig(config, info);
            info.isdownloaded = true;
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Stores the downloaded style and tells the panel the item at position is ready.
     */
    protected void onDownloaded(StyleInfo info, int position) {
        // SubData keeps the downloaded style. The local broadcast carries the row's position under
        // downloaded_item_position for whichever panel listens.
        SubData.getInstance().replace(info);
        Intent intent = new Intent("Caption_download_success");
        intent.putExtra("downloaded_item_position", position);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

    @NonNull
    @Override
    public StyleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_style_data, parent, false);
        StyleHolder holder = new StyleHolder(view);
        // A single listener is created per inflated view and kept as its tag; onBindViewHolder
        // sets its position, so the listener follows whichever row the view shows after recycling.
        BaseItemClickListener listener = new BaseItemClickListener() {
            @Override
            protected void onSingleClick(View v) {
                // A tap on the row already checked does nothing unless enableRepeatClick is set.
                // Otherwise the check moves, every row redraws so the old row loses its colour,
                // and the item is reported with getItem's value.
                if (lastCheck != position || enableRepeatClick) {
                    lastCheck = position;
                    notifyDataSetChanged();
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(position, getItem(position));
                    }
                }
            }
        };
        view.setOnClickListener(listener);
        view.setTag(listener);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull StyleHolder holder, int position) {
        ((BaseItemClickListener) holder.itemView.getTag()).setPosition(position);
        StyleInfo info = mList.get(position);
        GlideUtils.setCover(holder.mImageView, info.icon);
        holder.mImageView.setChecked(lastCheck == position);
        holder.mVipMark.setVisibility(info.isVip == 1 ? View.VISIBLE : View.GONE);
        // The download mark shows only for styles not yet on disk. The progress ring is hidden on
        // every bind, and only onDown makes it visible.
        holder.mState.setVisibility(info.isdownloaded ? View.GONE : View.VISIBLE);
        holder.mProgress.setVisibility(View.GONE);
        holder.mText.setVisibility(mShowName ? View.VISIBLE : View.GONE);
        // The text shown is the style's code field, hidden entirely when mShowName is false.
        holder.mText.setText(info.code);
        holder.mText.setTextColor(lastCheck == position ? mColorSelected : mColorNormal);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Looks up the row's views once per inflated view; the ids come from item_style_data.
     */
    static class StyleHolder extends RecyclerView.ViewHolder {

        final ExtRoundRectSimpleDraweeView mImageView;
        final ImageView mVipMark;
        final ImageView mState;
        final CircleProgressBarView mProgress;
        final TextView mText;

        StyleHolder(View itemView) {
            super(itemView);
            mImageView = Utils.$(itemView, R.id.ivItemImage);
            mVipMark = Utils.$(itemView, R.id.iv_vip_mark);
            mState = Utils.$(itemView, R.id.ttf_state);
            mProgress = Utils.$(itemView, R.id.ttf_pbar);
            mText = Utils.$(itemView, R.id.tvItemCaption);
        }
    }
}
