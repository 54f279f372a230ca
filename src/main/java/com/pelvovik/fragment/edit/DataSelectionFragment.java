/*
 * Shows one category of editing material (subtitle styles, filters, special effects, stickers or
 * transitions) in a RecyclerView grid and reports what the user picks. newInstance packs the
 * arguments, onAttach unpacks them, and onCreateView runs init, which builds the grid, picks at
 * most one adapter from the type string and, except for transitions, asks SortModel to fetch the
 * items. Fetched items land in mDataList (filters are first reconciled with the local FilterData
 * store into mFilterList), and a MSG_DATA message then pushes them into whichever adapter exists
 * and calls the listener's onData. The public selection, position and download methods all
 * dispatch to that single adapter, checking the adapter fields in the same order, and filter
 * downloads share progress through mDownloading.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.adapter.EffectsDataAdapter;
import com.pelvovik.adapter.FilterLookupAdapter;
import com.pelvovik.adapter.StickerDataAdapter;
import com.pelvovik.adapter.SubtitleAdapter;
import com.pelvovik.adapter.TransitionAdapter;
import com.pelvovik.database.EffectData;
import com.pelvovik.database.FilterData;
import com.pelvovik.database.SubData;
import com.pelvovik.internal.EffectManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.model.DownProgressInfo;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.ISortApi;
import com.pelvovik.model.StyleInfo;
import com.pelvovik.model.TransitionInfo;
import com.pelvovik.model.WebFilterInfo;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.ui.CircleProgressBarView;
import com.pelvovik.utils.CommonStyleUtils;
import com.pelvovik.utils.PathUtils;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;
import com.alvaza.base.downfile.utils.DownLoadUtils;
import com.alvaza.base.downfile.utils.IDownFileListener;
import com.alvaza.base.http.MD5;
import com.alvaza.base.lib.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Only one of the five adapter fields is ever assigned for a given type, so every dispatch chain
 * below effectively acts on the adapter chosen in init or loadData.
 */
public class DataSelectionFragment extends BaseFragment {

    /**
     * Callback to the host: onData passes this fragment's index and the raw item list, and
     * onItemClick passes the tapped position, the item (or an effect file path) and the sort
     * category this fragment shows.
     */
    public interface OnSelectionListener {
        void onData(int index, ArrayList datas);

        void onItemClick(int position, Object object, ISortApi iSortApi);
    }

    /**
     * Bundle keys written by newInstance and read back in onAttach; both sides must use the same
     * keys.
     */
    private static final String TYPE_NAME = "type";
    private static final String DATA_URL = "data_url";
    private static final String CURRENT_INDEX = "current_index";
    private static final String SPANCOUNT = "spanCount";
    private static final String ORIENTATION = "orientation";
    private static final String SORT_API = "sort_api";

    /**
     * Selects the adapter and the fetch call; the recognised values are "transition", "sub_title",
     * "filter2", "specialeffects" and "stickers", and any other value leaves every adapter null.
     */
    private String mType;
    private String mDataUrl;
    private ISortApi mISortApi;
    private OnSelectionListener mListener;
    private RecyclerView mRvData;
    private SubtitleAdapter mSubtitleAdapter;
    private FilterLookupAdapter mFilterAdapter;
    private StickerDataAdapter mStickerAdapter;
    private TransitionAdapter mTransitionAdapter;
    private EffectsDataAdapter mEffectsAdapter;
    /**
     * Overwritten in onAttach from the arguments; true gives a horizontal grid, where mSpanCount
     * counts rows instead of columns.
     */
    private boolean mIsHorizontal = true;
    private int mSpanCount = 1;
    /**
     * Index of this fragment among its siblings, echoed back in OnSelectionListener.onData; stays
     * -1 if no arguments were set.
     */
    private int mCurrentFragment = -1;
    /**
     * Raw items from the last fetch or setTransitionInfo call; the handler casts each element to
     * the type the active adapter expects, so the list must hold only that type.
     */
    private ArrayList mDataList = new ArrayList();
    /**
     * Filter items after onParseJson2 has matched them against FilterData; this list, not
     * mDataList, feeds the filter adapter.
     */
    private ArrayList<WebFilterInfo> mFilterList = new ArrayList<>();
    /**
     * Effect items copied out of mDataList and then enriched by effectsData with local paths and
     * registered filter ids.
     */
    private  ArrayList<EffectFilterInfo> mEffectInfos = new ArrayList<>();
    /**
     * Created on the first filter download and keyed by adapter position, which also serves as the
     * download id, so download callbacks can map their pid straight back to a row.
     */
    private SparseArray<DownProgressInfo> mDownloading = null;
    private VirtualVideoView mVirtualVideoView;
    private VirtualVideo mVirtualVideo;

    /**
     * Message code for the deferred refresh; callers remove any pending copy before sending, so
     * bursts of data collapse into one adapter update.
     */
    private int MSG_DATA = 20;
    /**
     * Built with no explicit Looper, so messages run on the thread that constructed the fragment.
     * The first non-null adapter in the chain receives the data, then the listener gets onData
     * whatever the type.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_DATA) {
                if (mSubtitleAdapter!= null) {
                    ArrayList<StyleInfo> styles = new ArrayList<>();
                    for (int i = 0; i < mDataList.size(); i++) {
                        styles.add((StyleInfo) mDataList.get(i));
                    }
                    mSubtitleAdapter.addAll(styles,-1);
                } else if (mFilterAdapter != null) {
                    // The filter branch ignores mDataList and uses mFilterList, which onParseJson2
                    // filled before sending MSG_DATA.
                    mFilterAdapter.addAll(true,mFilterList,-1);
                } else if(mEffectsAdapter != null) {
                    mEffectInfos.clear();
                    for (int i = 0; i < mDataList.size(); i++) {
                        mEffectInfos.add((EffectFilterInfo) mDataList.get(i));
                    }
                    effectsData();
                } else if (mStickerAdapter!= null) {
                    ArrayList<StyleInfo> styles = new ArrayList<>();
                    for (int i = 0; i < mDataList.size(); i++) {
                        styles.add((StyleInfo) mDataList.get(i));
                    }
                    mStickerAdapter.addStyles(styles,-1);
                } else if (mTransitionAdapter!= null) {
                    ArrayList<TransitionInfo> styles = new ArrayList<>();
                    for (int i = 0; i < mDataList.size(); i++) {
                        styles.add((TransitionInfo) mDataList.get(i));
                    }
                    mTransitionAdapter.updateData(styles,-1);
                }
                if (mListener != null) {
                    mListener.onData(mCurrentFragment, mDataList);
                }
            }
            return false;
        }
    });

    /**
     * Starts one filter download unless six are already tracked or this position is already
     * downloading; in those cases the adapter is only refreshed. For example, with five entries
     * tracked, 5 > 5 is false and the sixth starts, while a seventh request is refused.
     */
    private void downFilter(final int position, WebFilterInfo item) {
        if (mDownloading == null) {
            mDownloading = new SparseArray<>();
        }
        if (mDownloading.size() > 5 || mDownloading.get(position) != null) {
            mFilterAdapter.notifyDataSetChanged();
            return;
        }
        // The position is passed as the download id, so every pid received below is a row
        // position.
        new DownLoadUtils(getContext(),position,item.getUrl(),getFilterFilePath(item)).DownFile(new IDownFileListener() {
            @Override
            public void Canceled(long pid) {
                // Cancellation frees the slot even when the fragment is no longer running, so the
                // six-download limit is not held by dead entries.
                if (mDownloading != null)
                    mDownloading.remove((int) pid);
                if (isRunning)
                    mFilterAdapter.setdownFailed((int) pid);
            }

            @Override
            public void onProgress(long pid, int i) {
                if (!isRunning){
                    return;
                }
                // Locks the listener object itself, so progress updates from this one download are
                // serialised with each other.
                synchronized (this){
                    DownProgressInfo downProgressInfo = mDownloading.get((int) pid);
                    if(downProgressInfo!=null){
                        downProgressInfo.setProgress(i);
                        mDownloading.put((int) pid,downProgressInfo);
                        mFilterAdapter.setdownProgress(downProgressInfo.getPosition(),i);
                    }
                }
            }

            @Override
            public void Finished(long pid, String localPath) {
                if (mDownloading != null)
                    mDownloading.remove((int) pid);
                if (isRunning) {
                    item.setLocalPath(localPath);
                    FilterData.getInstance().replace(item);
                    int oldposition = (int) pid;
                    if (mFilterAdapter.getChecked() == oldposition) {
                        mFilterAdapter.setdownEnd(oldposition);
                        mListener.onItemClick(oldposition, mFilterAdapter.getItem(oldposition), mISortApi);
                    }
                }
            }
        });
        // The tracking entry is added after the download starts; if the fragment stopped running
        // in the meantime, nothing is recorded and the adapter is not told a download began.
        if (!isRunning)
            return;
        mDownloading.put(position, new DownProgressInfo(position));
        mFilterAdapter.setdownStart(position);
    }

    /**
     * Delegates a subtitle download to the adapter, which needs the row's state icon and progress
     * bar; without a laid-out row only position 0 is handled, by downloading it here with no
     * progress display.
     */
    private void downSubtitle(int position) {
        // Looks up the laid-out view for the adapter position; null when that item is not on
        // screen.
        View view = mRvData.getLayoutManager() == null ? null : mRvData.getLayoutManager().findViewByPosition(position);
        if (view != null) {
            mSubtitleAdapter.onDown(position, (ImageView) Utils.$(view, R.id.ttf_state),
                    (CircleProgressBarView) Utils.$(view, R.id.ttf_pbar));
        } else {
            Log.e(TAG, "onStyleItem: " + position + ">>>" + mRvData.getChildCount());
            if (position == 0 && mSubtitleAdapter != null) {
                StyleInfo styleInfo = mSubtitleAdapter.getItem(0);
                // Nothing to do when the first style is missing, already downloaded, or the
                // fragment has no context to build the downloader with.
                if (styleInfo == null || styleInfo.isdownloaded || mContext== null) {
                    return;
                }
                // The temporary zip name is derived from the MD5 of the caption, which this code
                // passes to DownLoadUtils as the download address, so repeated downloads of one
                // style reuse the same file name.
                String zippath = PathUtils.getTempFileNameForSdcard("temp_" + MD5.getMD5(styleInfo.caption), "zip");
                DownLoadUtils downLoadUtils = new DownLoadUtils(mContext, styleInfo.pid, styleInfo.caption, zippath);
                downLoadUtils.setMethod(false);
                downLoadUtils.setConfig(0,20,500);
                downLoadUtils.DownFile(new IDownFileListener() {
                    @Override
                    public void Canceled(long l) {

                    }

                    @Override
                    public void onProgress(long l, int i) {

                    }

                    @Override
                    public void Finished(long l, String s) {
                        File file = new File(s);
                        if (FileUtils.isExist(file)) {
                            try {
                                File subtitleParent = new File(PathUtils.getRdSubPath(), String.valueOf(s.hashCode()));
                                String unzipPath = subtitleParent.getAbsolutePath();
                                unzipPath = FileUtils.unzip(file.getAbsolutePath(), unzipPath);
                                if (!TextUtils.isEmpty(unzipPath)) {
                                    file = new File(unzipPath, "config.json");
                                    styleInfo.mlocalpath = file.getParent();
                                    CommonStyleUtils.getConfig(file, styleInfo);
                                    styleInfo.isdownloaded = true;
                                    Intent intent = new Intent("Caption_download_success");
                                    SubData.getInstance().replace(styleInfo);
                                    styleInfo.isdownloaded = true;
                                    intent.putExtra("downloaded_item_position", 0);
                                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                                }

                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Matches each fetched effect with its stored record by file and reuses the stored local path
     * only when the fetched update time is not newer. For example, fetched 100 against stored 100
     * reuses the path, while fetched 120 against stored 100 leaves the item without a local path
     * so it must be fetched again.
     */
    private void effectsData(){
        List<EffectFilterInfo> effectFilterInfos = EffectData.getInstance().queryAll();
        ArrayList<EffectFilterInfo> effectFilterList = new ArrayList<>();
        for (int i = 0; i < mEffectInfos.size(); i++) {
            EffectFilterInfo temp = mEffectInfos.get(i);
            EffectFilterInfo temp2 = getDBItem(effectFilterInfos, temp.getFile());
            if (temp2 != null && temp.getUpdatetime() <= temp2.getUpdatetime()) {
                temp.setLocalPath(temp2.getLocalPath());
                // A non-zero id means the effect is already registered with EffectManager, so its
                // colour and duration are copied from the registered info instead of initialising
                // it again.
                int coreFilterId = EffectManager.getInstance().getRegistered(temp.getFile());
                if (coreFilterId != 0) {
                    temp.setCoreFilterId(coreFilterId);
                    EffectFilterInfo effectFilterInfo = EffectManager.getInstance().getRegisterFilterInfo(coreFilterId);
                    if (effectFilterInfo != null) {
                        temp.setColor(effectFilterInfo.getColor());
                        temp.setDuration(effectFilterInfo.getDuration());
                    }
                } else {
                    // First use: EffectManager.init works against the current player view, and the
                    // item is registered only when that succeeds.
                    if (EffectManager.getInstance().init(getContext(), temp, mVirtualVideoView, null)) {
                        EffectManager.getInstance().add(temp.getFile(), temp.getCoreFilterId());
                    }
                }
            }
            // Every fetched effect goes into the list, matched or not, so EffectManager's list
            // keeps the same order and length as the adapter's.
            effectFilterList.add(temp);
        }
        EffectManager.getInstance().setFilterList(effectFilterList);
        mEffectsAdapter.addAll(mEffectInfos, -1);
    }

    /**
     * Linear search returning the first stored effect whose file equals the given value; a null
     * list or no match yields null.
     */
    private EffectFilterInfo getDBItem(List<EffectFilterInfo> list,String url) {
        if (list == null) {
            return null;
        }
        int length = list.size();
        for (int j = 0; j < length; j++) {
            EffectFilterInfo dbItem = list.get(j);
            if (dbItem.getFile().equals(url)) {
                return dbItem;
            }
        }
        return null;
    }

    /**
     * The download target is named by the MD5 of the URL, so the same URL always maps to the same
     * local path.
     */
    private String getFilterFilePath(WebFilterInfo item) {
        return PathUtils.getRdFilterPath() + "/" + MD5.getMD5(item.getUrl());
    }

    /**
     * Must run after the layout is inflated, because it looks up rv_data. Transitions get their
     * adapter here but fetch nothing; their items arrive later through setTransitionInfo.
     */
    private void init() {
        mRvData = (RecyclerView) $(R.id.rv_data);
        if (mIsHorizontal) {
            mRvData.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount, GridLayoutManager.HORIZONTAL, false));
        } else {
            mRvData.setLayoutManager(new GridLayoutManager(getContext(), mSpanCount));
        }
        if ("transition".equals(mType)) {
            mTransitionAdapter = new TransitionAdapter(getContext());
            mTransitionAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(int position, Object item) {
                    // A position of -1 is ignored, so the listener only hears about real rows.
                    if (position != -1) {
                        if (mListener != null) {
                            mListener.onItemClick(position, item, mISortApi);
                        }
                    }
                }
            });
            mRvData.setAdapter(mTransitionAdapter);
        } else {
            loadData();
        }
    }

    /**
     * Builds the data callback first, then the adapter for the type, then starts the fetch; the
     * adapter must exist before the fetch begins because onData checks mFilterAdapter to decide
     * how to handle the result.
     */
    private void loadData() {
        SortModel controller = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onData(List datas, String tabName) {
                SysAlertDialog.cancelLoadingDialog();
                // The old list is cleared even when the fetch returns nothing, so an empty result
                // empties the grid on the next refresh.
                mDataList.clear();
                if (datas != null && datas.size() > 0) {
                    mDataList.addAll(datas);
                }
                // Filter data goes through onParseJson2, which sends MSG_DATA itself; a null
                // filter result posts nothing at all.
                if (mFilterAdapter != null) {
                    if (datas != null)
                        onParseJson2((ArrayList<WebFilterInfo>) datas);
                } else {
                    mHandler.removeMessages(MSG_DATA);
                    mHandler.sendEmptyMessage(MSG_DATA);
                }
            }

            @Override
            public void onSort(ArrayList<ISortApi> sortApi) {

            }

            @Override
            public void onFailed() {
                SysAlertDialog.cancelLoadingDialog();
            }

            @Override
            public void onSuccess(List list) {

            }

        }, null, mDataUrl, mType);
        if ("sub_title".equals(mType)) {
            mSubtitleAdapter = new SubtitleAdapter(mContext, true, true);
            mSubtitleAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(int position, Object item) {
                    if (mListener != null) {
                        mListener.onItemClick(position, item, mISortApi);
                    }
                }
            });
            mRvData.setAdapter(mSubtitleAdapter);
            controller.getSubtitle(mISortApi.getId());
        } else if ("filter2".equals(mType)) {
            // Without a context no adapter is created, so this fragment stays empty and every
            // dispatch method returns its default.
            if (getContext() == null) {
                return;
            }
            mFilterAdapter = new FilterLookupAdapter(getContext());
            mFilterAdapter.setEnableRepeatClick(true);
            mFilterAdapter.setNewFilter(true);
            mFilterAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
                @Override
                public void onItemClick(int position, Object item) {
                    if (mListener != null) {
                        mListener.onItemClick(position, item, mISortApi);
                    }
                }
            });
            mFilterAdapter.setDownLoadListener(new FilterLookupAdapter.OnDownLoadListener() {
                @Override
                public int isDowning(int position) {
                    // Reports the stored progress for a row, or 0 when no download is tracked for
                    // it.
                    int progress = 0;
                    if (mDownloading != null) {
                        DownProgressInfo downProgressInfo = mDownloading.get(position);
                        if (downProgressInfo != null) {
                            progress = downProgressInfo.getProgress();
                        }
                    }
                    return progress;
                }
            });
            mRvData.setAdapter(mFilterAdapter);
            controller.getFilterData(mISortApi.getId(),mISortApi.getName());
        } else if ("specialeffects".equals(mType)) {
            if (getContext() == null) {
                return;
            }
            mEffectsAdapter = new EffectsDataAdapter(getContext());
            mEffectsAdapter.setCallback(new EffectsDataAdapter.OnCallBack() {
                @Override
                public VirtualVideoView getPlayer() {
                    return mVirtualVideoView;
                }

                @Override
                public VirtualVideo getThumbVirtualVideo() {
                    return mVirtualVideo;
                }

                @Override
                public void onItemClick(int position,String file ){
                    if (mListener != null) {
                        mListener.onItemClick(position, file, mISortApi);
                    }
                }
            });
            mRvData.setAdapter(mEffectsAdapter);
            controller.getEffectsData(mISortApi.getId(), mISortApi.getName());
        } else if ("stickers".equals(mType)) {
            mStickerAdapter = new StickerDataAdapter(mContext,false, true);
            mStickerAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position, Object data) {
                    if (mListener != null) {
                        mListener.onItemClick(position, data, mISortApi);
                    }
                }
            });
            mRvData.setAdapter(mStickerAdapter);
            controller.getStickerData(mISortApi.getId());
        }
    }

    /**
     * Rebuilds mFilterList in server order with three outcomes per item: a stored record with the
     * same update time is reused with fresh metadata if its file still exists, otherwise replaced
     * by a fresh item with an empty local path. A stored record with a different update time has
     * its files and database row deleted and its path cleared, and an unknown URL becomes a fresh
     * item.
     */
    private void onParseJson2(List<WebFilterInfo> list) {
        mFilterList.clear();
        for (int i = 0, size = list.size(); i < size; i++) {
            WebFilterInfo item = list.get(i);
            int materialId = item.getMaterialId();
            boolean isVip = item.isVip();
            String url = item.getUrl();
            String name = item.getName();
            String cover = item.getCover();
            long updateTime = item.getUpdatetime();

            WebFilterInfo webFilterInfoDb = FilterData.getInstance().quweryOne(url);
            boolean isUpdated = false;
            if (webFilterInfoDb != null && updateTime == webFilterInfoDb.getUpdatetime()) {
                webFilterInfoDb.setUpdatetime(updateTime);
                String localPath = webFilterInfoDb.getLocalPath();
                if (!TextUtils.isEmpty(localPath) && FileUtils.isExist(localPath)) {
                    webFilterInfoDb.setMaterialId(materialId);
                    webFilterInfoDb.setVip(isVip);
                    webFilterInfoDb.setCover(cover);
                    webFilterInfoDb.setName(name);
                    mFilterList.add(webFilterInfoDb);
                } else {
                    item = new WebFilterInfo(0, url, cover, name, "", updateTime);
                    item.setMaterialId(materialId);
                    item.setVip(isVip);
                    mFilterList.add(item);
                }
            } else if (webFilterInfoDb != null) {
                isUpdated = true;
            } else {
                item = new WebFilterInfo(0, url, cover, name, "", updateTime);
                item.setMaterialId(materialId);
                item.setVip(isVip);
                mFilterList.add(item);
            }

            // An outdated record is kept as the list entry, so its row stays in place but shows as
            // not downloaded until fetched again.
            if (isUpdated) {
                FileUtils.deleteAll(webFilterInfoDb.getLocalPath());
                webFilterInfoDb.setMaterialId(materialId);
                webFilterInfoDb.setVip(isVip);
                webFilterInfoDb.setCover(cover);
                webFilterInfoDb.setName(name);
                webFilterInfoDb.setLocalPath("");
                webFilterInfoDb.setUpdatetime(updateTime);
                mFilterList.add(webFilterInfoDb);
                FilterData.getInstance().delete(webFilterInfoDb.getUrl());
            }
        }

        // The refresh is posted only while the fragment is running, so data parsed after it stops
        // is kept in mFilterList but not shown.
        if (isRunning) {
            mHandler.removeMessages(MSG_DATA);
            mHandler.sendEmptyMessage(MSG_DATA);
        }
    }

    /**
     * Returns the checked item, falling back to row 0 when nothing is checked, and also marks that
     * row checked so the grid matches the returned item.
     */
    public Object getCurrent() {
        int current = 0;
        if (mSubtitleAdapter != null) {
            current = mSubtitleAdapter.getChecked() >= 0 ? mSubtitleAdapter.getChecked() : current;
            mSubtitleAdapter.setCheckItem(current);
            return mSubtitleAdapter.getItem(current);
        } else if (mFilterAdapter != null) {
            current = mFilterAdapter.getChecked() >= 0 ? mFilterAdapter.getChecked() : current;
            mFilterAdapter.onItemChecked(current);
            return mFilterAdapter.getItem(current);
        } else if (mEffectsAdapter != null) {
            current = mEffectsAdapter.getChecked() >= 0 ? mEffectsAdapter.getChecked() : current;
            mEffectsAdapter.setCheckItem(current);
            return mEffectsAdapter.getItem(current);
        } else if (mStickerAdapter != null) {
            current = mStickerAdapter.getChecked() >= 0 ? mStickerAdapter.getChecked() : current;
            mStickerAdapter.setCheckItem(current);
            return mStickerAdapter.getItem(current);
        } else if (mTransitionAdapter != null) {
            current = mTransitionAdapter.getChecked() >= 0 ? mTransitionAdapter.getChecked() : current;
            mTransitionAdapter.setChecked(current);
            return mTransitionAdapter.getItem(current);
        }
        return null;
    }

    /**
     * Scrolls first, then checks the given row and returns its item; the position is passed
     * straight to the adapter without range checks.
     */
    public Object getCurrent(int position) {
        scrollToPosition(position);
        if (mSubtitleAdapter != null) {
            mSubtitleAdapter.setCheckItem(position);
            return mSubtitleAdapter.getItem(position);
        } else if (mFilterAdapter != null) {
            mFilterAdapter.onItemChecked(position);
            return mFilterAdapter.getItem(position);
        } else if (mEffectsAdapter != null) {
            mEffectsAdapter.setCheckItem(position);
            return mEffectsAdapter.getItem(position);
        } else if (mStickerAdapter != null) {
            mStickerAdapter.setCheckItem(position);
            return mStickerAdapter.getItem(position);
        } else if (mTransitionAdapter != null) {
            mTransitionAdapter.setChecked(position);
            return mTransitionAdapter.getItem(position);
        }
        return null;
    }

    /**
     * Delegates to the active adapter's mapping and returns -1 when this fragment has no adapter.
     */
    public int getPosition(int position) {
        if (mSubtitleAdapter != null) {
            return mSubtitleAdapter.getPosition(position);
        } else if (mFilterAdapter != null) {
            return mFilterAdapter.getPosition(position);
        } else if (mEffectsAdapter != null) {
            return mEffectsAdapter.getPosition(position);
        } else if (mStickerAdapter != null) {
            return mStickerAdapter.getPosition(position);
        } else if (mTransitionAdapter != null) {
            return mTransitionAdapter.getPosition(position);
        }

        return -1;
    }

    /**
     * Defaults to a horizontal grid with a single row.
     */
    public static DataSelectionFragment newInstance(String type, String dataUrl, ISortApi iSortApi, int currentFragment) {
        return newInstance(type, dataUrl, iSortApi, currentFragment, true, 1);
    }

    /**
     * Arguments go through a Bundle rather than constructor fields so they are available again in
     * onAttach.
     */
    public static DataSelectionFragment newInstance(String type, String dataUrl, ISortApi iSortApi, int currentFragment, boolean isHorizontal, int spanCount) {
        DataSelectionFragment fragment = new DataSelectionFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_NAME, type);
        args.putString(DATA_URL, dataUrl);
        args.putParcelable(SORT_API, iSortApi);
        args.putInt(CURRENT_INDEX, currentFragment);
        args.putBoolean(ORIENTATION, isHorizontal);
        args.putInt(SPANCOUNT, spanCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        // Reset before the base class attaches, so the base class sees the flag already cleared.
        mHideFragment = false;
        super.onAttach(context);
        Bundle arguments = getArguments();
        if (arguments != null) {
            mType = arguments.getString(TYPE_NAME);
            mDataUrl = arguments.getString(DATA_URL);
            mISortApi = arguments.getParcelable(SORT_API);
            mCurrentFragment = arguments.getInt(CURRENT_INDEX);
            mIsHorizontal = arguments.getBoolean(ORIENTATION);
            // Span count defaults to 1 when the key is missing.
            mSpanCount = arguments.getInt(SPANCOUNT, 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_data_selection, container, false);
        init();
        return mRoot;
    }

    /**
     * Starts a download for the given row: subtitles and filters use the helpers above, stickers
     * need the row's view on screen for its progress bar, and effects and transitions ignore the
     * call.
     */
    public void onDown(int position) {
        if (mSubtitleAdapter != null) {
            downSubtitle(position);
        } else if (mFilterAdapter != null) {
            downFilter(position, mFilterAdapter.getItem(position));
        } else if (mStickerAdapter != null) {
            if (mRvData.getLayoutManager() == null) {
                return;
            }
            View view = mRvData.getLayoutManager().findViewByPosition(position);
            if (view != null) {
                mStickerAdapter.onDown(position, (CircleProgressBarView) Utils.$(view, R.id.ttf_pbar));
            }
        }
    }

    /**
     * Safe to call before onCreateView: it does nothing until the grid exists.
     */
    public void scrollToPosition(int position) {
        if (mRvData == null) {
            return;
        }
        mRvData.scrollToPosition(position);
    }

    public void scrollToPositionLast() {
        scrollToPosition(mDataList.size() - 1);
    }

    /**
     * Checks the given row only when the caption equals this fragment's sort category id;
     * otherwise clears the check (-1), then scrolls to the checked row. For example, caption "12"
     * on category "12" checks the row and returns true, while caption "7" clears it and returns
     * false.
     */
    public boolean setCheckItem(String caption, int position) {
        if (mSubtitleAdapter != null) {
            if (caption == null || !caption.equals(mISortApi.getId())) {
                mSubtitleAdapter.setCheckItem(-1);
            } else {
                mSubtitleAdapter.setCheckItem(position);
            }
            scrollToPosition(mSubtitleAdapter.getChecked());
        } else if (mFilterAdapter != null) {
            if (caption == null || !caption.equals(mISortApi.getId())) {
                mFilterAdapter.onItemChecked(-1);
            } else {
                mFilterAdapter.onItemChecked(position);
            }
            scrollToPosition(mFilterAdapter.getChecked());
        } else if (mEffectsAdapter != null) {
            if (caption == null || !caption.equals(mISortApi.getId())) {
                mEffectsAdapter.setCheckItem(-1);
            } else {
                mEffectsAdapter.setCheckItem(position);
            }
            scrollToPosition(mEffectsAdapter.getChecked());
        } else if (mStickerAdapter != null) {
            if (caption == null || !caption.equals(mISortApi.getId())) {
                mStickerAdapter.setCheckItem(-1);
            } else {
                mStickerAdapter.setCheckItem(position);
            }
            scrollToPosition(mStickerAdapter.getChecked());
        } else if (mTransitionAdapter != null) {
            if (caption == null || !caption.equals(mISortApi.getId())) {
                mTransitionAdapter.setChecked(-1);
            } else {
                mTransitionAdapter.setChecked(position);
            }
            scrollToPosition(mTransitionAdapter.getChecked());
        }

        if (caption != null && mISortApi != null && caption.equals(mISortApi.getId())) {
            return true;
        }
        return false;
    }

    public void setListener(OnSelectionListener listener) {
        mListener = listener;
    }

    /**
     * A null or empty list is ignored, so an existing transition list is never cleared here.
     */
    public void setTransitionInfo(List<TransitionInfo> list) {
        if (list != null && list.size() > 0) {
            mDataList.clear();
            mDataList.addAll(list);
            mHandler.removeMessages(MSG_DATA);
            mHandler.sendEmptyMessage(MSG_DATA);
        }
    }

    /**
     * effectsData hands mVirtualVideoView to EffectManager.init, and the effects adapter reads
     * both values through its callback, so this should be called before effect data arrives.
     */
    public void setVideo(VirtualVideoView virtualVideoView, VirtualVideo xvEditor) {
        mVirtualVideoView =virtualVideoView;
        mVirtualVideo = xvEditor;
    }
}
