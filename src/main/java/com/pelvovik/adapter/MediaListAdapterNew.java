/*
 * Shows a grid of photo and video thumbnails from a list of ImageItem, using ListAdapter with rows
 * matched by imageItemKey. addAll replaces the whole list. When the IAdapterListener reports
 * append mode and text is not hidden, addAll also adds one trailing null entry, which binds as a
 * word tile instead of a thumbnail. Every bind creates fresh click listeners that hold that row's
 * position and views. Tapping the tile plays a number badge and reports to ClickListener, while
 * tapping the add button reports to IAdapterListener.onEdit. setIAdapterListener must be called
 * before rows bind, because bind queries isShowAddBtn on it without a null check.
 */
package com.pelvovik.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelvovik.R;
import com.pelvovik.model.ImageItem;
import com.pelvovik.ui.ExtImageView;
import com.pelvovik.utils.DateTimeUtils;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.gallery.IVideo;
import com.alvaza.base.lib.ui.PreviewFrameLayout;

import java.util.ArrayList;

public class MediaListAdapterNew extends ListAdapter<ImageItem, MediaListAdapterNew.MediaViewHolder> {

    /**
     * When true, addAll never appends the trailing null placeholder, so no word tile appears.
     */
    private boolean mHideText;

    public MediaListAdapterNew(ImageItemDiffCallBack itemDiffCallBack, boolean hideText) {
        super(itemDiffCallBack);
        this.mHideText = hideText;
    }

    public void addAll(ArrayList<ImageItem> items) {
        // Submitting null first empties the adapter, so the next submit inserts the new list in
        // full instead of diffing it against the old one.
        submitList(null);
        if (mIAdapterListener != null && mIAdapterListener.isAppend() && !mHideText) {
            // The null goes into the caller's own list. bind treats a null item as the word tile,
            // so this adds exactly one extra row at the end.
            items.add(null);
        }
        submitList(items);
        // Forces every visible row to rebind, even where the diff callback would judge items
        // unchanged by key.
        notifyDataSetChanged();
    }

    public void clear() {
        submitList(null);
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host supplies: isAppend and isShowAddBtn steer how rows are built, getNum
     * feeds the badge number, and onEdit receives add-button taps.
     */
    public interface IAdapterListener {

        boolean isAppend();

        boolean isShowAddBtn();

        int getNum();

        void onEdit(int position);

        void onAdd(ImageItem imageItem);
    }

    private IAdapterListener mIAdapterListener;

    public void setIAdapterListener(IAdapterListener listener) {
        mIAdapterListener = listener;
    }


    /**
     * Receives the position of a tapped tile, after any badge animation has started.
     */
    public interface ClickListener {
        void onAdd(int position);
    }

    private ClickListener mListener;

    public void setListener(ClickListener listener) {
        mListener = listener;
    }


    @Override
    public void onBindViewHolder(@NonNull MediaViewHolder holder, int position) {
        holder.bind(position, getItem(position));
    }

    @NonNull
    @Override
    public MediaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MediaViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.select_photo_list_item, parent, false));
    }

    class MediaViewHolder extends RecyclerView.ViewHolder {

        PreviewFrameLayout pflConvertView;

        ImageView thumbnail;

        ExtImageView btnAdd;

        TextView tvDuration;

        TextView tvNum;

        RelativeLayout mRvNum;

        LinearLayout mRlWord;

        public MediaViewHolder(@NonNull View itemView) {
            super(itemView);

            // The inflated root must be a PreviewFrameLayout, or this cast throws
            // ClassCastException.
            pflConvertView = (PreviewFrameLayout) itemView;
            thumbnail = Utils.$(itemView, R.id.ivPhotoListThumbnail);
            btnAdd = Utils.$(itemView, R.id.part_add);
            btnAdd.setRepeatClickIntervalTime(800);
            tvDuration = Utils.$(itemView, R.id.ivVideoDur);
            tvNum = Utils.$(itemView, R.id.tv_num);
            mRvNum = Utils.$(itemView, R.id.rl_num);
            mRlWord = Utils.$(itemView, R.id.rl_word);
        }


        /**
         * Resets every view that varies by item, since holders are recycled and may still show a
         * previous row's state.
         */
        public void bind(int position, ImageItem imageItem) {

            // New listener objects on each bind keep each one tied to the position and badge views
            // of the row currently shown.
            AddClickListener addClickListener = new AddClickListener();
            NumClickListener onClickListener = new NumClickListener();
            btnAdd.setOnClickListener(addClickListener);
            pflConvertView.setAspectRatio(1d);
            pflConvertView.setOnClickListener(onClickListener);
            addClickListener.setPosition(position);
            onClickListener.setNum(position, tvNum, mRvNum);

            // For a null item this is overridden to GONE further down, so the placeholder never
            // shows the add button.
            btnAdd.setVisibility(mIAdapterListener.isShowAddBtn() ? View.VISIBLE : View.GONE);

            if (imageItem != null) {
                mRlWord.setVisibility(View.GONE);
                // A valid item loads its data path through Glide with center crop. An invalid one
                // shows a static failure drawable, chosen by whether it is a video.
                if (imageItem.image.isValid()) {
                    Glide.with(thumbnail).load(imageItem.image.getDataPath()).centerCrop().into(thumbnail);
                } else {
                    if (imageItem.image instanceof IVideo) {
                        thumbnail.setImageResource(R.drawable.gallery_video_failed);
                    } else {
                        thumbnail.setImageResource(R.drawable.gallery_image_failed);
                    }
                }

                if (imageItem.image instanceof IVideo) {
                    btnAdd.setBackgroundResource(R.drawable.select_video);
                    tvDuration.setVisibility(View.VISIBLE);
                    IVideo v = (IVideo) imageItem.image;
                    // The duration is narrowed to int before formatting, and only IVideo items
                    // reach this cast.
                    tvDuration.setText(DateTimeUtils.stringForTime((int) v.getDuration()));
                } else {
                    btnAdd.setBackgroundResource(R.drawable.select_image);
                    tvDuration.setVisibility(View.GONE);
                    // Clearing the text keeps a recycled holder from carrying over a previous
                    // video's duration.
                    tvDuration.setText(null);
                }
            } else {
                // The null placeholder appended by addAll lands here.
                mRlWord.setVisibility(View.VISIBLE);
                btnAdd.setVisibility(View.GONE);
                tvDuration.setVisibility(View.GONE);
            }
        }


    }

    /**
     * Handles taps on the whole tile. Its fields are filled by setNum during bind.
     */
    class NumClickListener implements View.OnClickListener {

        private int mPosition;
        private TextView mTvNum;
        private RelativeLayout mRvNum;

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mIAdapterListener != null) {
                // A value of -1 from getNum skips the badge. Any other value n is shown as n + 1,
                // so a getNum of 2 displays 3.
                if (mIAdapterListener.getNum() != -1) {
                    mTvNum.setText(String.valueOf(mIAdapterListener.getNum() + 1));
                    mRvNum.setVisibility(View.VISIBLE);
                    Animation scaleHidden = AnimationUtils.loadAnimation(mRvNum.getContext(), R.anim.center_show);
                    scaleHidden.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // The badge is visible only while the show animation runs, and is
                            // hidden again once it ends.
                            mRvNum.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                    mRvNum.startAnimation(scaleHidden);
                }
            }
            // The ClickListener is told about the tap whether or not the badge was shown.
            if (mListener != null) {
                mListener.onAdd(mPosition);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void setNum(int position, TextView tvNum, RelativeLayout rvNum) {
            mPosition = position;
            mTvNum = tvNum;
            mRvNum = rvNum;
        }
    }

    class AddClickListener implements View.OnClickListener {

        /**
         * Stays 0 until bind calls setPosition.
         */
        private int position = 0;

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            if (mIAdapterListener != null) {
                mIAdapterListener.onEdit(position);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

        public void setPosition(int pos) {
            position = pos;
        }

    }

    //Callback
    public static class ImageItemDiffCallBack extends DiffUtil.ItemCallback<ImageItem> {

        /**
         * Items match when their imageItemKey values compare equal with ==.
         */
        @Override
        public boolean areItemsTheSame(@NonNull ImageItem oldItem, @NonNull ImageItem newItem) {
            return oldItem.imageItemKey == newItem.imageItemKey;
        }

        @Override
        public boolean areContentsTheSame(@NonNull ImageItem oldItem, @NonNull ImageItem newItem) {
            // Content equality uses the same key test, so a row whose key is unchanged also counts
            // as unchanged content.
            return oldItem.imageItemKey == newItem.imageItemKey;
        }
    }
}
