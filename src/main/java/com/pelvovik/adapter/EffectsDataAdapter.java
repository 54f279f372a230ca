/*
 * Drives a RecyclerView strip of effect items: it tracks the selected position, downloads and
 * unzips effect packages that are not on disk yet, and registers them with EffectManager. A tap
 * goes through the listener built in onCreateViewHolder. An effect already on disk is either
 * reported straight to OnCallBack or, for the freeze-frame ("定格") type, first captured as a
 * snapshot on a pool thread and then posted back through mHandler. A missing package goes through
 * down, is unzipped in Finished, and is then registered. lastCheck and mDownloadProgress are
 * shared by clicks, download callbacks and binding, and are redrawn with the "check" or
 * position-string payloads. setCallback must come before any tap or finished download, because
 * those paths use mCallback.
 */
package com.pelvovik.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.api.SdkEntry;
import com.pelvovik.database.EffectData;
import com.pelvovik.internal.EffectManager;
import com.pelvovik.listener.BaseItemClickListener;
import com.pelvovik.model.DownProgressInfo;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.ui.ExtRoundRectSimpleDraweeView;
import com.pelvovik.utils.BitmapUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.Utils;
import com.pelvovik.utils.glide.GlideUtils;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.base.lib.utils.ThreadPoolUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 *  特效
 */
public class EffectsDataAdapter extends BaseRVAdapter<EffectsDataAdapter.EffectsHolder> {

    /**
     * The context is cast to Activity to call isDestroyed, so it must be an Activity.
     */
    Context mContext;
    /**
     * Caption colour for items that are not selected; mColorSelected is used for the selected one.
     */
    private int mColorNormal;
    private int mColorSelected;

    /**
     * The list is cleared and refilled in place by addAll, and the same instance is handed to
     * EffectManager.setFilterList.
     */
    private ArrayList<EffectFilterInfo> mEffectList = new ArrayList<>(); //数据源

    /**
     * 正在下载的项及其进度
     */
    SparseArray<DownProgressInfo> mDownloading = null;
    /**
     * This is the progress drawn only on the selected item. 100 is the resting value, and
     * setDownFailed sets it to 0.
     */
    int mDownloadProgress = 100;

    public EffectsDataAdapter(Context context) {
        mContext = context;
        Resources resources = context.getResources();
        mColorNormal = resources.getColor(R.color.transparent_white);
        mColorSelected = resources.getColor(R.color.main_orange);
    }

    @NonNull
    @Override
    public EffectsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_effect, parent, false);
        final EffectsHolder holder = new EffectsHolder(view);
        // One listener is made per holder. onBindViewHolder updates its position through the view
        // tag, so a tap always reads the currently bound index.
        BaseItemClickListener listener = new BaseItemClickListener() {
            @Override
            public void onSingleClick(final View view) {
                // Tapping the item that is already selected does nothing unless enableRepeatClick
                // is set.
                if (lastCheck != position || enableRepeatClick) {
                    int old = lastCheck;
                    lastCheck = position;
                    // The old and new rows are redrawn with the "check" payload, which only
                    // refreshes the check state, colour and progress.
                    notifyItemChanged(old, "check");
                    notifyItemChanged(position, "check");
                    // The index is captured now because the holder may be rebound to another
                    // position before the async work returns.
                    final int index = position;
                    final EffectFilterInfo info = getItem(index);
                    // An existing local path means the package was already downloaded and
                    // unzipped.
                    if (FileUtils.isExist(info.getLocalPath())) {
                        // A freeze-frame effect needs a snapshot of the current frame before it is
                        // registered. isCallback is false because no new download needs to be
                        // saved.
                        if(TextUtils.equals("定格",info.getType())) { //定格
                            creatThumb(new IThumbCallBack() {
                                @Override
                                public void onSuccess( final String path) {
                                    // onSuccess runs on a pool thread, so registration is posted
                                    // to mHandler's looper, and only if the activity still exists.
                                    if (!((Activity)mContext).isDestroyed()) {
                                        mHandler.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                registerFilter(info, index, path, false);
                                            }
                                        });
                                    }
                                }

                            });

                        } else {
                            // An effect that is already local is only reported to the caller, with
                            // no snapshot path.
                            mCallback.onItemClick(index,null);
                        }
                    } else {
                        // The two time effects named by these string resources have no package, so
                        // they are reported directly.
                        if (info.getName().equals(mContext.getString(R.string.effect_time_slow)) ||
                                info.getName().equals(mContext.getString(R.string.effect_time_repeat))) {
                            mCallback.onItemClick(index,null);
                        } else {
                            // lastCheck equals the tapped index here. If that item is already
                            // downloading, its stored progress is shown and no second download
                            // starts.
                            if(mDownloading!=null) {
                                DownProgressInfo progressInfo = mDownloading.get(lastCheck);
                                if (progressInfo != null) {
                                    mDownloadProgress = progressInfo.getProgress();
                                    return;
                                }
                            }
                            down(view.getContext(),index, info);
                        }
                    }
                }
            }
        };
        // The listener is also stored as the tag so that binding can reach it and update its
        // position.
        holder.mImageView.setOnClickListener(listener);
        holder.mImageView.setTag(listener);
        return holder;
    }

    /**
     * 定格
     * @param callback
     */
    final void creatThumb(final IThumbCallBack callback) {
        // The snapshot is taken on a pool thread, and the result comes back through the callback.
        ThreadPoolUtils.executeEx(new Runnable() {
            @Override
            public void run() {

                // A VirtualVideo supplied by the caller renders the snapshot, taken at the
                // player's current position.
                VirtualVideo thumbVirtualVideo = mCallback.getThumbVirtualVideo();

                float timeNow = mCallback.getPlayer().getCurrentPosition();

                String imgPath = null;
                Bitmap bitmap = null;

                // The aspect ratio defaults to 1 if reading the player's size throws.
                float ar = 1.0f;

                try {
                    ar = mCallback.getPlayer().getVideoWidth() / (mCallback.getPlayer().getVideoHeight() + 0.0f);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The longer side becomes maxWH. For example, with maxWH 1280, a 1920x1080 video
                // gives ar≈1.778 and a 1280x720 bitmap, while 1080x1920 gives ar 0.5625 and a
                // 720x1280 bitmap.
                int maxWH = SdkEntry.getSdkService().getExportConfig().getVideoMaxWH();

                int width = ar > 1 ? maxWH : (int) (maxWH * ar);
                int height = (int) (width / ar);

                // getSnapshot fills this ARGB_8888 bitmap and returns whether it succeeded.
                bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                boolean ok = thumbVirtualVideo.getSnapshot(mContext, timeNow, bitmap, false);
                if (ok) {
                    Bitmap temp = null;
                    // A copy is drawn through this translation matrix. If the copy runs out of
                    // memory, the original bitmap is saved instead.
                    Matrix matrix = new Matrix();
                    matrix.postTranslate(bitmap.getWidth(), 0);
                    try {
                        //创建新的图片
                        temp = Bitmap.createBitmap(bitmap, 0, 0, bitmap
                                .getWidth(), bitmap.getHeight(), matrix, true);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    // The JPEG goes to a temp file whose path is handed to the callback.
                    imgPath = PathUtils.getTempFileNameForSdcard("temp_ding_ge", "jpg");
                    if (temp != null) {
                        BitmapUtils.saveBitmapToFile(temp, imgPath);
                    } else {
                        BitmapUtils.saveBitmapToFile(bitmap, imgPath);
                    }

                }

                bitmap.recycle();

                // The callback runs even when the snapshot failed, in which case path is null.
                callback.onSuccess(imgPath);
            }
        });
    }

    /**
     * 下载
     *
     * @param context    上下文
     * @param position 位置
     * @param info 下载对象
     */
    final void down(final Context context, final int position,final EffectFilterInfo info) {
        // The map is created on first use. Its key is the adapter index, which is also used as the
        // download id.
        if (mDownloading == null) {
            mDownloading = new SparseArray<>();
        }
        // A download starts only when at most five are already tracked and this index isn't among
        // them. Tracing it: at size 5 a sixth entry is added, and at size 6 the request is logged
        // and dropped.
        if (mDownloading.size() <= 5 && mDownloading.get(position) == null) {
            // The position is passed as the download id, so each callback casts the long id back
            // to the adapter index.
            DownLoadUtils downLoadUtils = new DownLoadUtils(context, position,
                    info.getFile(), getDstPath(info.getFile()));

            downLoadUtils.DownFile(new IDownListener() {


                @Override
                public void Canceled(long id) {
                    // A cancel is handled like a failure: the item shows progress 0, and its
                    // tracking entry is removed.
                    setDownFailed((int) id);
                    if(mDownloading!=null) {
                        mDownloading.remove((int) id);
                    }
                }

                @Override
                @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                public void Finished(long obj, String filePath) {
                    // The entry is removed before the destroyed check, so a finished download is
                    // untracked even after the activity is gone.
                    if(mDownloading!=null) {
                        mDownloading.remove((int) obj);
                    }
                    if (((Activity)mContext).isDestroyed()) {
                        return;
                    }
                    try {
                        // The unzip target is named from the downloaded path's hashCode, and the
                        // path unzip returns becomes the item's local path.
                        String dst = new File(PathUtils.getRdFilterPath(), String.valueOf(filePath.hashCode())).getAbsolutePath();
                        dst = FileUtils.unzip(filePath, dst);

                        final int index = (int) obj;
                        // getItem returns null if the list changed and the index is now out of
                        // range. In that case the result is dropped.
                        final EffectFilterInfo info = getItem(index);
                        if (info != null) {
                            info.setLocalPath(dst);

                            if(TextUtils.equals("定格",info.getType())) { //定格
                                creatThumb(new IThumbCallBack() {
                                    @Override
                                    public void onSuccess( final String path) {
                                        if (!((Activity)mContext).isDestroyed()) {
                                            mHandler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    registerFilter(info, index, path, true);
                                                }
                                            });
                                        }
                                    }

                                });

                            } else {
                                // Other types register straight from the download callback.
                                // isCallback is true, so the record is saved to EffectData.
                                registerFilter(info, index, null, true);
                            }
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // An unzip failure is shown to the user in the same way as a failed
                        // download.
                        setDownFailed((int) obj);
                    }
                }

                @Override
                public void onFailed(long obj, int status) {
                    setDownFailed((int) obj);
                    // Status -1 also raises the network toast here.
                    if (status == -1) {
                        Utils.autoToastNomal(context, R.string.please_check_network);
                    }
                    if(mDownloading!=null) {
                        mDownloading.remove((int) obj);
                    }
                }

                @Override
                public void onProgress(long id, int percent) {
                    // Progress for ids that have no entry in mDownloading is ignored by
                    // setDownProgress.
                    setDownProgress((int) id, percent);
                }

            });
            // Tracking is added right after the download is started. Progress reported before this
            // put finds no entry and is skipped.
            mDownloading.put(position,new DownProgressInfo(position));
        } else {
            Log.e(TAG, "download " + info.getFile() + "  is mDownloading");
        }
    }

    /**
     * Hashing the URL gives each package one fixed download path under the filter directory.
     */
    private String getDstPath(String key) {
        return PathUtils.getRdFilterPath() + "/" + MD5.getMD5(key);
    }


    /**
     * 注册特效
     * @param info
     * @param index
     * @param thumbBitmapPath 定格图所在路径
     */
    final void registerFilter( EffectFilterInfo info,int index, String thumbBitmapPath,boolean isCallback) {
        // The effect is initialised with the player and the optional snapshot path, then added by
        // file and core filter id.
        EffectManager.getInstance().init(mContext, info, mCallback.getPlayer(),thumbBitmapPath);
        EffectManager.getInstance().add(info.getFile(), info.getCoreFilterId());
        if (isCallback) {
            EffectData.getInstance().replace(info);
        }
        EffectManager.getInstance().setFilterList(mEffectList);
        // The click is reported only if the user still has this item selected. A download that
        // finishes for another item is just registered.
        if (index == lastCheck) {
            setDownEnd();
            mCallback.onItemClick(index,thumbBitmapPath);
        }
    }

    //设置下载结束
    private void setDownEnd() {
        // Resets progress to complete and redraws every row.
        mDownloadProgress = 100;
        notifyDataSetChanged();
    }

    //设置下载失败
    private void setDownFailed(int position) {
        // Selection moves to the failed item and its progress drops to 0, so the failure shows on
        // that row.
        lastCheck = position;
        mDownloadProgress = 0;
        notifyDataSetChanged();
        Utils.autoToastNomal(mContext, R.string.please_check_network);
    }

    //设置下载进度
    private void setDownProgress(int position, int progress) {
        // Download threads call this method. mDownloading exists here because only down's
        // callbacks reach it.
        synchronized (this) {
            DownProgressInfo progressInfo = mDownloading.get(position);
            if (progressInfo == null) {
                return;
            }
            progressInfo.setProgress(progress);
            mDownloading.put(progressInfo.getPosition(),progressInfo);
            if (lastCheck == position) {
                mDownloadProgress = progress;
                // The payload is the position as a string, which the payload bind matches to
                // refresh only this row.
                notifyItemRangeChanged(position, 1,  "" + position);
            }
        }
    }

    //加载号数据源，以刷新
    public void addAll(ArrayList<EffectFilterInfo> effectFilterInfos,int position) {
        // A null or empty list leaves the adapter empty. Selection is set to the given position
        // and progress is reset.
        mEffectList.clear();
        if (effectFilterInfos != null && effectFilterInfos.size() > 0) {
            mEffectList.addAll(effectFilterInfos);
        }

        lastCheck = position;
        mDownloadProgress = 100;
        notifyDataSetChanged();
    }

    //获取单个item
    public EffectFilterInfo getItem(int position) {
        // Out-of-range positions, including negative ones and any position in an empty list,
        // return null instead of throwing.
        return (position < 0 || position > getItemCount() - 1) ? null : mEffectList.get(position);
    }

    //数据源个数
    @Override
    public int getItemCount() {
        return mEffectList.size();
    }

    /**
     * 获取Id为gplugId的位置
     * @param gplugId
     * @return
     */
    public int getPosition(int gplugId) {
        // A linear scan by id returns the first match, or -1 if none matches.
        for (int i = 0, size = getItemCount(); i < size; i++) {
            if (getItem(i).getId() == gplugId) {
                return i;
            }
        }
        return -1;
    }

    public void setCallback(OnCallBack callback) {
        this.mCallback = callback;
    }

    /**
     * 设置选择项
     * @param position
     */
    public void setCheckItem(int position) {
        // Only a real change of selection triggers a full redraw.
        if (position != lastCheck) {
            lastCheck = position;
            notifyDataSetChanged();
        }
    }
    OnCallBack mCallback;

    /**
     * The host supplies the click handler, the snapshot video and the player that are used
     * throughout.
     */
    public interface OnCallBack {
        /**
         * 点击事件
         *
         * @param position 位置
         */
        void onItemClick(int position, String thumbBitmapPath);

        /**
         * 一个Virtualvideo对象
         * @return
         */
        VirtualVideo getThumbVirtualVideo();

        /**
         *  播放控件
         * @return
         */
        VirtualVideoView getPlayer();
    }


    /**
     * Holds the cover image, the caption and the VIP mark for one effect row.
     */
    class EffectsHolder extends RecyclerView.ViewHolder {

        ExtRoundRectSimpleDraweeView mImageView;
        TextView mText;
        ImageView mVipMark;

        EffectsHolder(View itemView) {
            super(itemView);
            mVipMark = Utils.$(itemView, R.id.iv_vip_mark);
            mText = Utils.$(itemView, R.id.tvItemCaption);
            mImageView = Utils.$(itemView, R.id.ivItemImage);
        }
    }


    /**
     * Full bind: re-points the holder's listener at this position, then sets the VIP mark,
     * caption, cover and check state.
     */
    @Override
    public void onBindViewHolder(EffectsHolder holder, int position) {
        ((BaseItemClickListener) holder.mImageView.getTag()).setPosition(position);
        EffectFilterInfo info = mEffectList.get(position);
        holder.mVipMark.setVisibility(info.getIsVip() == 1 ? View.VISIBLE : View.GONE);
        holder.mText.setText(info.getName());

        // For the time-effect type the cover string holds an integer resource id. It is parsed, so
        // a non-numeric value throws NumberFormatException.
        if(mContext.getString(R.string.effcet_time).equals(info.getType())) {
            GlideUtils.setCover(holder.mImageView,Integer.parseInt(info.getCover()));
        } else {
            GlideUtils.setCover(holder.mImageView,info.getCover());
        }
        if (lastCheck == position) {
            holder.mText.setTextColor(mColorSelected);
            holder.mImageView.setChecked(true);
        } else {
            holder.mText.setTextColor(mColorNormal);
            holder.mImageView.setChecked(false);
        }
        updateCheckProgress(holder,position);
    }

    @Override
    public void onBindViewHolder(@NonNull EffectsHolder holder, int position, List<Object> payloads) {
        // With no payload this falls back to the superclass, which reaches the full bind.
        // Otherwise only the first payload is read.
        if(payloads.isEmpty()){
            super.onBindViewHolder(holder, position, payloads);
        } else {
            String s = (String) payloads.get(0);
            // Both the "check" payload and a matching position-string payload only refresh the
            // check state and progress.
            if("check".equals(s)){
                updateCheckProgress(holder,position);
            }else if(String.valueOf(position).equals(s)){
                updateCheckProgress(holder,position);
            }
        }

    }

    private void updateCheckProgress(EffectsHolder holder, int position) {
        // Only the selected row shows the shared progress value. Every other row is drawn at 100.
        if (position == lastCheck) {
            holder.mImageView.setProgress(mDownloadProgress);
            holder.mImageView.setChecked(true);
            holder.mText.setTextColor(mColorSelected);
        } else {
            holder.mImageView.setProgress(100);
            holder.mImageView.setChecked(false);
            holder.mText.setTextColor(mColorNormal);
        }
    }

    /**
     * The callback returns false and handles no messages. The handler is used only to post
     * runnables to the thread that created the adapter.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            return false;
        }
    });

    /**
     * The path passed to onSuccess is null when the snapshot failed.
     */
    interface IThumbCallBack {
        void  onSuccess(String path);
    }
}
