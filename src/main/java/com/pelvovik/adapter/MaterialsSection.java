/*
 * Shows one titled group of material thumbnails as a section of a sectioned RecyclerView, with a
 * header holding the title and a footer used only as bottom padding. A tap on a row's cover adds
 * the material and a tap on its cut icon edits it. Either tap first downloads the file when the
 * local copy is missing, with at most two downloads at a time, tracked by file URL in
 * mDownLoadList. Download callbacks post to a main-thread handler, which refreshes the row and
 * then calls onEdit when the action recorded at tap time is 2 and onAdd otherwise. The partial
 * bind keeps the loading spinner and count badge in step with the item's state and clears its
 * action.
 */
package com.pelvovik.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.hd.lib_base.tracking.StatTracker;
import com.pelvovik.R;
import com.pelvovik.retrofit.response.MaterialListBean;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.sensors.SensorsEvents;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionAdapter;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MaterialsSection extends Section {
    /**
     * Message codes for mHandler; each message carries the row's section-relative position in obj.
     */
    private static final int MSG_FINISHED = 0x1;
    private static final int MSG_CANCELED = 0x2;
    /**
     * Decides whether the footer is shown and given height; see onBindFooterViewHolder.
     */
    private boolean isLast;
    /**
     * Time of the last accepted tap, shared by both buttons of every row in this section.
     */
    private long lastClick = 0;

    private String title;
    private List<MaterialListBean.DataBean> data;
    private int index;
    private CallBack mCallBack;
    private SectionedRecyclerViewAdapter mAdapter;

    /**
     * File URLs whose download is in progress; used to cap concurrent downloads at two and to
     * ignore a second request for the same file.
     */
    private ArrayList<String> mDownLoadList=new ArrayList<>();
    /**
     * Bound to the main looper so row refreshes and callbacks run on the UI thread, whatever
     * thread the download listener reports on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_FINISHED:
                    int position = (int) msg.obj;
                    notifyItemChanged(position);
                    MaterialListBean.DataBean dataBean = data.get(position);
                    // Action 2 was set by the cut button, so the finished download goes to edit;
                    // action 1 from the cover goes to add.
                    if (dataBean.getAction() == 2) {
                        mCallBack.onEdit(dataBean.getCover(), dataBean.getLocalPath());
                    } else {
                        mCallBack.onAdd(dataBean.getCover(), dataBean.getLocalPath());
                    }
                    break;
                case MSG_CANCELED:
                    int p = (int) msg.obj;
                    notifyItemChanged(p);
                    break;
            }
        }
    };

    /**
     * The title is also the tag used to find this section in the adapter when notifying row
     * changes, so it must match the tag the section was added under.
     */
    public MaterialsSection(SectionedRecyclerViewAdapter adapter, boolean isLast, String title, int index, List<MaterialListBean.DataBean> data, CallBack callBack) {
        super(buildConfig());
        this.mAdapter = adapter;
        this.isLast = isLast;
        this.title = title;
        this.data = data;
        this.index = index;
        this.mCallBack = callBack;
    }

    /**
     * Static because it is called inside the super() call, before any instance fields exist.
     */
    private static SectionParameters buildConfig() {
        SectionParameters.Builder builder = SectionParameters.builder();
        builder.itemResourceId(R.layout.list_item_materials);
        builder.headerResourceId(R.layout.list_item_materials_header);
        builder.footerResourceId(R.layout.list_item_materials_footer);

        return builder.build();
    }

    public interface CallBack {
        void onAdd(String cover, String localPath);

        void onEdit(String cover, String localPath);
    }

    public int getIndex() {
        return index;
    }


    @Override
    public int getContentItemsTotal() {
        // A null list is treated as an empty section rather than failing.
        return data == null ? 0 : data.size();
    }

    public String getTitle() {
        return title;
    }

    /**
     * Rejects a tap within 600 ms of the last accepted one, and the timestamp moves only on
     * acceptance. Example: taps at 1000, 1400 and 1700 ms give accepted, rejected (400 ms) and
     * accepted (700 ms since 1000).
     */
    private boolean canClick() {
        if (System.currentTimeMillis() - lastClick < 600) {
            return false;
        }
        lastClick = System.currentTimeMillis();
        return true;
    }


    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getFooterViewHolder(View view) {
        return new FooterViewHolder(view);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (data == null || (data.get(position) == null))
            return;
        ((ItemViewHolder) holder).bind(position, data.get(position));

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCover;
        private LottieAnimationView loadingView;
        private ImageView ivCut;
        private TextView tvNum;
        private RelativeLayout rlNum;

        public ItemViewHolder(@NonNull View view) {
            super(view);
            ivCover = view.findViewById(R.id.iv_cover);
            loadingView = view.findViewById(R.id.loading);
            ivCut = view.findViewById(R.id.iv_cut);
            tvNum = view.findViewById(R.id.tv_num);
            rlNum = view.findViewById(R.id.rl_num);
        }

        /**
         * Handlers capture pos and this bean, so a click acts on the row as it was when bound.
         */
        public void bind(int pos, MaterialListBean.DataBean data) {
            data.makeLocalPath();
            Glide.with(ivCover.getContext())
                    .asDrawable()
                    .placeholder(R.drawable.ic_short_film_failed)
                    .error(R.drawable.ic_short_film_failed)
                    .load(data.getCover()).into(ivCover);
            // Only visibility is set here; the looping spinner animation is started by the payload
            // bind.
            loadingView.setVisibility(data.isDownLoading() ? View.VISIBLE : View.GONE);
            ivCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Logged before the throttle check, so rejected rapid taps are still tracked.
                    StatTracker.INSTANCE.trackClick(new SensorsEvents.MaterialClick(data.getCategoryname(), data.getName()));
                    if (!canClick()) { return; }

                    // Existence is rechecked on every tap because the local file can appear or
                    // vanish after binding.
                    data.checkExists();
                    if (data.isExist()) {
                        mCallBack.onAdd(data.getCover(), data.getLocalPath());
                        startNumAnimation(tvNum, rlNum);
                    } else {
                        // Records that this download should end in onAdd once it finishes.
                        data.setAction(1);
                        downLoadFile(view.getContext(), pos, data);
                    }
                }
            });

            ivCut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Unlike the cover tap, the cut tap is not tracked.
                    if (!canClick()) {return;  }

                    data.checkExists();
                    if (data.isExist()) {
                        mCallBack.onEdit(data.getCover(), data.getLocalPath());
                    } else {
                        data.setAction(2);
                        downLoadFile(view.getContext(), pos, data);
                    }
                }
            });
        }
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;

        public HeaderViewHolder(@NonNull View view) {
            super(view);
            // The header layout's root view is itself the TextView.
            tvName = (TextView) view;
        }

        public void bind(final String name) {
            tvName.setText(name);
        }
    }

    public class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(@NonNull View view) {
            super(view);
        }
    }

    @Override
    public void onBindFooterViewHolder(RecyclerView.ViewHolder holder) {
        FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
        FooterViewHolder footerHolder = footerViewHolder;
        // Non-last sections are collapsed to zero height as well as hidden; the last one gets 250
        // dp of space at the bottom of the list.
        footerHolder.itemView.setVisibility(isLast ? View.VISIBLE : View.GONE);
        ViewGroup.LayoutParams layoutParams = footerViewHolder.itemView.getLayoutParams();
        layoutParams.height = isLast ? CoreUtils.dip2px(footerViewHolder.itemView.getContext(), 250) : 0;
        footerViewHolder.itemView.setLayoutParams(layoutParams);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
        headerViewHolder.bind(title);
    }

    /**
     * Supplies the number shown in the badge; a null listener or a count of -1 means no badge is
     * shown.
     */
    private MediaListAdapter.IAdapterListener mIAdapterListener;
    /**
     * Shows the current count in the badge, plays the center_show animation and hides the badge
     * again when the animation ends.
     */
    public void startNumAnimation(TextView tv_num, RelativeLayout rl_num) {
        if(mIAdapterListener==null||mIAdapterListener.getNum()==-1){
            return;
        }
        tv_num.setText(String.valueOf(mIAdapterListener.getNum()));
        rl_num.setVisibility(View.VISIBLE);
        final Animation numAnim = AnimationUtils.loadAnimation(rl_num.getContext(), R.anim.center_show);
        numAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                rl_num.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rl_num.startAnimation(numAnim);

    }

    public void setIAdapterListener(MediaListAdapter.IAdapterListener adapterListener){
        mIAdapterListener = adapterListener;
    }
    /**
     * Refreshes only the spinner and badge. Any running Lottie animation is stopped first so a
     * recycled holder never keeps a stale loop.
     */
    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (data == null || (data.get(position) == null))
            return;
        MaterialListBean.DataBean dataBean = data.get(position);
        ItemViewHolder viewHolder = (ItemViewHolder) holder;
        viewHolder.loadingView.setVisibility(dataBean.isDownLoading() ? View.VISIBLE : View.GONE);


        viewHolder.loadingView.cancelAnimation();
        viewHolder.loadingView.clearAnimation();
        if (dataBean.isDownLoading()) {
            viewHolder.loadingView.setAnimation(R.raw.loading);
            viewHolder.loadingView.setRepeatCount(ValueAnimator.INFINITE);
            viewHolder.loadingView.playAnimation();
        } else {
            // Action 1 means the cover started this download, so the badge is shown when it ends.
            // The check is on a non-null local path, not on the file existing.
            if (dataBean.getAction()==1) {
                if (dataBean.getLocalPath()!=null)
                    startNumAnimation(viewHolder.tvNum,viewHolder.rlNum);
            }
            // Cleared so a later rebind does not replay the badge or reuse the old action.
            // MSG_FINISHED reads the action right after notifying, before this rebind runs.
            dataBean.setAction(0);
        }


    }
    /**
     * Routes through the section's own adapter so the section-relative position is mapped to the
     * adapter position. Payload 1 marks the call as a partial refresh. An unknown title does
     * nothing.
     */
    private void notifyItemChanged(int position) {
        SectionAdapter section = mAdapter.getAdapterForSection(title);
        if (section != null) {
            section.notifyItemChanged(position, 1);
        }
    }


    /**
     * Returns without feedback when the bean has no file URL, when two downloads are running, or
     * when this URL is already downloading. Only the missing-network case shows a dialog. Example:
     * a third tap while two files load is dropped and no spinner appears.
     */
    private void downLoadFile(Context context, final int pos, final MaterialListBean.DataBean dataBean) {
        if (dataBean == null || TextUtils.isEmpty(dataBean.getFile())) {
            return;
        }

        if (CoreUtils.checkNetworkInfo(context) == 0) {
            SysAlertDialog.showAutoHideDialog(context, 0, R.string.please_check_network, 0);
            return;
        }
        if (mDownLoadList==null) mDownLoadList=new ArrayList<>();
        if(mDownLoadList.size()>=2){
            return;
        }
        if(mDownLoadList.contains(dataBean.getFile())){
            return;
        }
        dataBean.setDownLoading(true);
        notifyItemChanged(pos);

        // The URL's hashCode serves as the task key, and the file is saved with an mp4 extension.
        DownLoadUtils task = new DownLoadUtils(context, dataBean.getFile().hashCode(), dataBean.getFile(), "mp4");
        task.setMethod(false);
        task.DownFile(new IDownFileListener() {
            @Override
            public void onProgress(long taskKey, int progress) {

            }

            @Override
            public void Finished(long taskKey, String filePath) {
                // Any old file at the local path is deleted, and the downloaded file is then
                // renamed into place.
                dataBean.setDownLoading(false);
                File localEle = new File(dataBean.getLocalPath());
                File srcFileRes = new File(filePath);
                FileUtils.deleteAll(localEle);
                boolean isSua = srcFileRes.renameTo(localEle);
                if (isSua) {
                    if (mHandler != null) {
                        // Rechecked before posting so isExist reflects the new file when the row
                        // and callback run.
                        dataBean.checkExists();
                        Message msg = mHandler.obtainMessage(MSG_FINISHED, pos);
                        msg.sendToTarget();
                    }
                    if(mDownLoadList!=null)mDownLoadList.remove(dataBean.getFile());
                } else {
                    // A failed rename is handled like a cancel: the URL leaves the in-progress
                    // list and the row is refreshed without a callback.
                    Canceled(taskKey);
                }
            }

            @Override
            public void Canceled(long taskKey) {
                if(mDownLoadList!=null)mDownLoadList.remove(dataBean.getFile());
                dataBean.setDownLoading(false);
                if (mHandler != null) {
                    mHandler.obtainMessage(MSG_CANCELED, pos).sendToTarget();
                }
            }
        });
        // Registered after starting the task, so it counts toward the two-download cap until
        // Finished or Canceled removes it.
        mDownLoadList.add(dataBean.getFile());


    }
}
