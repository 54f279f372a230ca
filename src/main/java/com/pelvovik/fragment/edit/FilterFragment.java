/*
 * Lets the user pick a lookup filter and set its strength for whatever the host editor is editing.
 * A horizontal category strip (SortAdapter, with a "none" entry at position 0) sits above a
 * ViewPager with one item page per category (EditDataPageAdapter). Categories load through
 * SortModel, and onSort then builds the pager. The edit mode from the listener's param handler
 * chooses the target: in mode 1 the first media of the current scene, in mode 5 the media given to
 * setPIPObject, and in mode 7 a timed FilterInfo entry. A pick or a seek bar change writes a
 * VisualFilterConfig into that target, and restoreSelect mirrors the stored state back into the
 * strip, pager and bar whenever the screen is shown again.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.hd.loginlib.data.model.UserInfoManager;
import com.hd.loginlib.login.OneKeyLoginManager;
import com.hd.loginlib.utils.export.ExportState;
import com.pelvovik.R;
import com.pelvovik.adapter.EditDataPageAdapter;
import com.pelvovik.adapter.SortAdapter;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.FilterInfo;
import com.pelvovik.model.ISortApi;
import com.pelvovik.model.VideoOb;
import com.pelvovik.model.WebFilterInfo;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.retrofit.MaterialRepoUseCase;
import com.pelvovik.ui.ExtSeekBar2;
import com.pelvovik.ui.ExtViewPager;
import com.pelvovik.utils.AutoSelect;
import com.pelvovik.utils.IMediaParamImp;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.alvaza.base.lib.utils.CoreUtils;
import com.alvaza.base.lib.utils.FileUtils;
import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.Scene;
import com.alvaza.models.VisualFilterConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 滤镜
 */
public class FilterFragment extends BaseFragment {
    /**
     * Category id of the "none" entry, also stored as the type or lookup id when no filter is
     * chosen; restoreSelect treats it, or an empty id, as "no filter".
     */
    private static final String NONE_ID = "0";
    /**
     * Item index given to the page adapter to clear the checked item within a category.
     */
    private static final int NONE_POSITION = -1;
    private SortAdapter mSortAdapter;
    private RecyclerView mRvSortFilter;
    private ExtViewPager mViewPager;
    private EditDataPageAdapter mPageAdapter;
    private VideoHandlerListener mListener;
    private static final String TYPE_URL = "type_url";
    private static final String DATA_URL = "data_url";
    /**
     * Parameter holder of the media edited in modes 1 and 5, bound by initScene or initPIP to the
     * same object held by the media's VideoOb tag, so writes here are the media's stored filter
     * state.
     */
    private IMediaParamImp mMediaParamImp;
    /**
     * Filled lazily from the listener; switchScene clears it so the next use reads the new current
     * scene.
     */
    private Scene mScene;
    private ExtSeekBar2 mStrengthBar;
    private String mTypeUrl;
    private String mDataUrl;
    /**
     * Media edited in mode 5; while it is null, mode-5 picks and strength changes write nothing.
     */
    private MediaObject mPIPObject;
    /**
     * Timed entry edited in mode 7; switchFilter creates and registers one if it is null, and
     * onBackPressed clears it so the next visit starts fresh.
     */
    private FilterInfo mFilterInfo;
    /**
     * mCurrentID is the category being shown; mCheckID and mCheckPosition are the category id and
     * item index of the last pick, which switchFilter writes into the target.
     */
    private String mCurrentID;
    private String mCheckID;
    private int mCheckPosition;
    private final MaterialRepoUseCase materialRepoUseCase = new MaterialRepoUseCase();

    /**
     * Categories as shown in the strip, with the "none" entry at index 0.
     */
    private ArrayList<ISortApi> mISortApis = new ArrayList<>();

    /**
     * The URLs go into the arguments bundle because the framework restores arguments when it
     * recreates the fragment, and onAttach reads them back from there.
     */
    public static FilterFragment newInstance(String path, String url) {
        FilterFragment filterFragment = new FilterFragment();
        Bundle bundle = new Bundle();
        bundle.putString(TYPE_URL, path);
        bundle.putString(DATA_URL, url);
        filterFragment.setArguments(bundle);
        return filterFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The host Activity must implement VideoHandlerListener or this cast throws; every mode
        // check and commit goes through this listener.
        this.mListener = (VideoHandlerListener) context;
        if (getArguments() != null) {
            mTypeUrl = getArguments().getString(TYPE_URL);
            mDataUrl = getArguments().getString(DATA_URL);
        }
    }

    /**
     * Categories without the "none" entry, so page i of the pager matches strip position i + 1.
     */
    private ArrayList<ISortApi> mISortApiList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = (View) inflater.inflate(R.layout.fragment_edit_filter, container, false);
        // If the picked item needs VIP and the user lacks it, the pending feature name is recorded
        // and checkout opens while the screen stays open; otherwise onBackPressed commits and
        // closes.
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {

                // region 如果选择了vip项，检查vip权限
                if (isItemNeedVipPermission() && !UserInfoManager.Companion.getInstance().isVip()) {
                    // 记录即将购买的功能
                    ExportState.INSTANCE.setPendingName("滤镜");

                    OneKeyLoginManager.Companion.getInstance().openCheckout();
                } else {
                    onBackPressed();
                }
                // endregion

                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_filter);
        // initView must run before init, since init's callbacks and switchFilter use the seek bar
        // and pager it looks up.
        initView();
        init();
        return mRoot;
    }

    private void initView() {
        mStrengthBar = (ExtSeekBar2) $(R.id.sb_bar);
        mRvSortFilter = (RecyclerView) $(R.id.filter_sort);
        mViewPager = (ExtViewPager) $(R.id.viewpager);
        mStrengthBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Strength is progress divided by max, in 0..1; for example, progress 40 of max
                // 100 gives 0.4. Modes 1 and 5 write it and rebuild the media's filters at once.
                if (mListener.getParamHandler().getEditMode() == 1) {
                    if (mScene == null) {
                        initScene();
                    }

                    // Without a lookup config (no filter picked) the value is not stored, but the
                    // filter list is still rebuilt.
                    if (mMediaParamImp.getLookupConfig() != null)
                        mMediaParamImp.getLookupConfig().setDefaultValue(progress * 1.0f / seekBar.getMax());
                    changeFilter(mScene.getAllMedia().get(0));
                } else if (mListener.getParamHandler().getEditMode() == 7) {
                    if (mFilterInfo != null) {
                        VisualFilterConfig filter = mFilterInfo.getLookupConfig();

                        float filterValue = filter.getDefaultValue();

                        float thisValue = progress * 1.0f / seekBar.getMax();
                        // In mode 7 the effect is refreshed only when the value moves by more than
                        // 0.1; for example, stored 0.40 and dragged to 0.45 gives no refresh, but
                        // 0.55 does. onStopTrackingTouch writes the final value so small last
                        // moves are not lost.
                        if (Math.abs(filterValue - thisValue) > 0.1) {

                            filter.setDefaultValue(progress * 1.0f / seekBar.getMax());
                            mListener.onChangeEffectFilter();

                        }
                    }
                } else if (mListener.getParamHandler().getEditMode() == 5) {
                    if (mPIPObject == null)
                        return;

                    if (mMediaParamImp.getLookupConfig() != null)
                        mMediaParamImp.getLookupConfig().setDefaultValue(progress * 1.0f / seekBar.getMax());
                    changeFilter(mPIPObject);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // mIsChange lets one undo step be saved per showing, before the first change, so
                // the step holds the earlier state; onHiddenChanged resets it. Mode 7 saves only
                // when an entry exists.
                if (!mIsChange) {
                    mIsChange = true;
                    if (mListener.getParamHandler().getEditMode() == 1) {
                        mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_filter),
                                1);
                    } else if (mListener.getParamHandler().getEditMode() == 5) {
                        mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_filter),
                                5);
                    } else if (mListener.getParamHandler().getEditMode() == 7) {
                        if (mFilterInfo != null) {
                            mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_filter),
                                    7);
                        }
                    }
                }
            }

            @Override
            @SensorsDataInstrumented
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Stores the exact release value in mode 7, which the 0.1 threshold in
                // onProgressChanged may have skipped.
                if (mListener.getParamHandler().getEditMode() == 7) {
                    if (mFilterInfo != null) {
                        VisualFilterConfig filter = mFilterInfo.getLookupConfig();
                        filter.setDefaultValue(seekBar.getProgress() * 1.0f / seekBar.getMax());
                        mListener.onChangeEffectFilter();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(seekBar);
            }
        });
    }

    private int mCurFragmentItem = 0;
    private boolean mIsChange = false;

    private void init() {
        LinearLayoutManager l = new WrapContentLinearLayoutManager(getContext());
        l.setOrientation(LinearLayoutManager.HORIZONTAL);

        mRvSortFilter.setLayoutManager(l);
        mSortAdapter = new SortAdapter();
        mRvSortFilter.setAdapter(mSortAdapter);

        mISortApis.clear();
        mISortApiList.clear();

        // Until the categories arrive, the strip shows only the "none" entry.
        mISortApis.add(0, new ISortApi(NONE_ID, Integer.toString(R.drawable.none_p),
                Integer.toString(R.drawable.none_n)));
        mSortAdapter.addAll(mISortApis, 1);
        mSortAdapter.setNone(true);

        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object item) {
                // Position 0 is "none": it clears the checked item in the current category and
                // removes the filter.
                if (position == 0) {
                    if (mPageAdapter != null) {
                        mPageAdapter.setPosition(mCurrentID, NONE_POSITION);
                    }

                    switchFilter(null);
                } else {
                    // For other positions the item is the category id, and the page index is one
                    // less than the strip position, because of the "none" entry.
                    mCurrentID = (String) item;
                    int index = position - 1;
                    if (mViewPager.getCurrentItem() != index) {
                        mViewPager.setCurrentItem(index, true);
                    }
                    if (mPageAdapter != null) {
                        mPageAdapter.setChecked(mCurFragmentItem, index);
                        mPageAdapter.scrollToPosition(index, 0);
                    }

                    mCurFragmentItem = index;
                }
            }
        });
        // 请求分类标题
        new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> iSortApis) {
                // Both lists are rebuilt; a null or empty result leaves them empty, so the pager
                // gets no pages and the strip no entries.
                mISortApis.clear();
                mISortApiList.clear();

                if (iSortApis != null && iSortApis.size() > 0) {
                    mISortApis
                            .add(0, new ISortApi(NONE_ID, Integer.toString(R.drawable.none_p), Integer
                                    .toString(R.drawable.none_n)));
                    mISortApis.addAll(iSortApis);
                    // Highlights the category of the last pick again after the reload.
                    mSortAdapter.setCurrent(mCheckID);
                    mISortApiList.addAll(iSortApis);
                }

                // initPager runs before the strip is filled, so the pages use the refreshed
                // mISortApiList.
                initPager();
                mSortAdapter.addAll(mISortApis, 1);
            }

            @Override
            public void onSuccess(List data) {

            }

            @Override
            public void onData(List data, String imgPath) {

            }

            // A failure is ignored, so the strip keeps its "none" placeholder.
            @Override
            public void onFailed() {

            }
        }, mTypeUrl, mDataUrl, "filter2").getApiSort();
    }

    /**
     * Reuses the parameters of the VideoOb tag on the scene's first media, creating them if
     * absent; any other tag is replaced by a new VideoOb wrapping that media. The scene must hold
     * at least one media, or get(0) throws.
     */
    private void initScene() {
        mScene = mListener.getCurrenScene();
        Object object = mScene.getAllMedia().get(0).getTag();
        if (object instanceof VideoOb) {
            VideoOb video = (VideoOb) object;
            mMediaParamImp = video.getMediaParamImp();
            if (mMediaParamImp == null) {
                mMediaParamImp = new IMediaParamImp();
                video.setMediaParamImp(mMediaParamImp);
            }
        } else {
            mMediaParamImp = new IMediaParamImp();
            VideoOb video = new VideoOb(mScene.getAllMedia().get(0));
            video.setMediaParamImp(mMediaParamImp);
            mScene.getAllMedia().get(0).setTag(video);
        }
    }

    /**
     * Same binding as initScene, applied to the mode-5 media.
     */
    private void initPIP() {
        if (mPIPObject == null)
            return;

        Object object = mPIPObject.getTag();
        if (object instanceof VideoOb) {
            VideoOb video = (VideoOb) object;
            mMediaParamImp = video.getMediaParamImp();
            if (mMediaParamImp == null) {
                mMediaParamImp = new IMediaParamImp();
                video.setMediaParamImp(mMediaParamImp);
            }
        } else {
            mMediaParamImp = new IMediaParamImp();
            VideoOb video = new VideoOb(mPIPObject);
            video.setMediaParamImp(mMediaParamImp);
            mPIPObject.setTag(video);
        }
    }

    private void changeFilter(MediaObject mMediaObject) {
        if (mMediaObject == null)
            return;

        // Rebuilds the media's filter list from the stored parameters. Every other filter already
        // on the media (beauty, adjustments) is carried over, so changing the lookup filter does
        // not drop them. If changeFilterList rejects the list, the exception is only printed and
        // the media keeps its previous filters.
        List<VisualFilterConfig> filters = Utils.getFilterList(mMediaParamImp);
        List<VisualFilterConfig> temp;
        try {
            temp = mMediaObject.getFilterList();
            if (temp != null) {
                for (VisualFilterConfig filterConfig : temp) {
                    // Only entries that are neither lookup filters nor id 0 are copied, so the old
                    // lookup entry and the "none" config (built with id 0 by switchFilter) are not
                    // kept.
                    if (filterConfig.getId() != VisualFilterConfig.FILTER_LOOKUP && filterConfig.getId() != 0) {
                        filters.add(filterConfig);
                    }
                }
            }
            mMediaObject.changeFilterList(filters);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry to edit in mode 7; when null, the next pick creates a new entry.
     */
    public void setFilterInfo(FilterInfo filterInfo) {
        this.mFilterInfo = filterInfo;
    }

    /**
     * Binds mMediaParamImp at once, so in mode 5 call this before the screen is shown.
     */
    public void setPIPObject(MediaObject mPIPObject) {
        this.mPIPObject = mPIPObject;
        initPIP();
    }

    /**
     * Keeps the strip and pages in step when the user swipes.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            mCurFragmentItem = position;
            // Page index maps straight into mISortApiList, so the list must match the pager's
            // pages.
            mCurrentID = mISortApiList.get(position).getId();
            mSortAdapter.setCurrent(mCurrentID);
            // Strip scroll target is the page index for pages 0 and 1 and page + 1 otherwise; for
            // example, page 3 scrolls the strip to 4. The previous page is scrolled to its end and
            // the next to its start.
            if (position <= 1) {
                mRvSortFilter.scrollToPosition(position);
            } else {
                mRvSortFilter.scrollToPosition(position + 1);
            }
            mPageAdapter.scrollToPositionLast(position - 1);
            mPageAdapter.scrollToPositionBegin(position + 1);
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Time of the last pick that was counted, used for the 500 ms repeat check.
     */
    private long lastCheckTime = 0;

    /**
     * Applies the picked item if its file is on disk; otherwise it asks the page adapter to
     * download it, but only when checkNetworkInfo reports a network, and shows a toast otherwise.
     */
    private void onSelectedImp() {
        mSortAdapter.setCurrent(mCurrentID);
        WebFilterInfo info = (WebFilterInfo) mPageAdapter.getObject(mCurFragmentItem, mCheckPosition);
        if (info == null)
            return;
        if (FileUtils.isExist(info.getLocalPath())) {
            switchFilter(info);
        } else {
            if (CoreUtils.checkNetworkInfo(mContext)==0) {
                onToast(getString(R.string.please_open_wifi));
                return;
            }

            mPageAdapter.onDown(mCurFragmentItem, mCheckPosition);
        }
    }

    /**
     * Reports the picked item's material id for the "filter2" type.
     */
    private void stat() {
        WebFilterInfo info = (WebFilterInfo) mPageAdapter.getObject(mCurFragmentItem, mCheckPosition);
        if (info == null)
            return;

        materialRepoUseCase.stat("filter2", info.getMaterialId());
    }

    /**
     * The adapter is made once and holds mISortApiList, so later calls use the refilled list. The
     * offscreen limit equal to the category count keeps every page alive.
     */
    private void initPager() {
        if (mPageAdapter == null) {
            mPageAdapter = new EditDataPageAdapter(getChildFragmentManager(), mISortApiList, mDataUrl,
                    "filter2", onSelectionListener);
        }
        mCurFragmentItem = 0;
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(mCurFragmentItem, false);
        mViewPager.setOffscreenPageLimit(mISortApiList.size());
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }

    private DataSelectionFragment.OnSelectionListener onSelectionListener = new DataSelectionFragment.OnSelectionListener() {
        @Override
        public void onData(int initPosition, ArrayList list) {
            // Only the page currently shown restores the selection, so pages loading in the
            // background do not move it.
            if (initPosition == mCurFragmentItem) {
                mCurrentID = mISortApiList.get(initPosition).getId();
                restoreSelect();
            }
        }

        @Override
        public void onItemClick(int position, Object item, ISortApi sortApi) {
            // When isCanAdd is false for the current playback position, the pick is ignored.
            if (mListener.isCanAdd(mListener.getCurrentPosition())) {
                // 500ms内重复点击同一项时不重复统计
                boolean isAdd = System.currentTimeMillis() - lastCheckTime > 500 || mCheckPosition != position;

                // mCheckID and mCheckPosition must be set before onSelectedImp, because
                // switchFilter writes them into the target; the repeat check above reads
                // mCheckPosition before this update.
                mPageAdapter.setPosition(sortApi.getId(), position);
                mCurrentID = sortApi.getId();
                mCheckID = mCurrentID;
                mCheckPosition = position;

                onSelectedImp();
                if (isAdd) {
                    lastCheckTime = System.currentTimeMillis();
                    stat();
                }
            }
        }
    };

    /**
     * A null info means "none". The undo step is saved here only for modes 1 and 5; mode 7 saves
     * none in this method.
     */
    private void switchFilter(WebFilterInfo info) {
        if (!mIsChange) {
            mIsChange = true;
            if (mListener.getParamHandler().getEditMode() == 1) {
                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_filter),
                        1);
            } else if (mListener.getParamHandler().getEditMode() == 5) {
                mListener.getParamHandler().onSaveStep(getString(R.string.prompt_adjust_filter),
                        5);
            }
        }

        VisualFilterConfig mVisualFilterConfig;
        if (info != null) {
            mVisualFilterConfig = new VisualFilterConfig(info.getLocalPath());
            // A new filter takes the bar's current strength; for example, the bar at 70 of 100
            // gives 0.7.
            mVisualFilterConfig.setDefaultValue(mStrengthBar.getProgress() * 1.0f / mStrengthBar.getMax());
            mStrengthBar.setVisibility(View.VISIBLE);
            mSortAdapter.setSelectNone(false);
        } else {
            mVisualFilterConfig = new VisualFilterConfig(0);
            mStrengthBar.setVisibility(View.INVISIBLE);
            mSortAdapter.setSelectNone(true);
        }


        if (mListener.getParamHandler().getEditMode() == 1) {
            if (mScene == null) {
                initScene();
            }

            // A real filter stores its item index and category id; "none" stores -1 and NONE_ID,
            // which restoreSelect reads back.
            mMediaParamImp.setLookupConfig(mVisualFilterConfig);
            if (mVisualFilterConfig.getId() != 0) {
                mMediaParamImp.setFilterIndex(mCheckPosition);
                mMediaParamImp.setTypeId(mCheckID);
            } else {
                mMediaParamImp.setFilterIndex(-1);
                mMediaParamImp.setTypeId(NONE_ID);
            }
            changeFilter(mScene.getAllMedia().get(0));
        } else if (mListener.getParamHandler().getEditMode() == 7) {
            if (mFilterInfo == null) {  // 创建本地Filter
                // A new entry runs from the current position for 3000 ms, cut off at duration
                // minus the theme tail; for example, position 10000, duration 12000 and tail 1000
                // give an end of min(13000, 11000) = 11000.
                mFilterInfo = new FilterInfo(mVisualFilterConfig, mCheckPosition, mCheckID);
                // 设置滤镜显示时间
                mFilterInfo.setLineTime(mListener.getCurrentPosition(),
                        Math.min(mListener.getCurrentPosition() + 3000,
                                mListener.getDuration() - mListener.getParamHandler().getThemeLast()));

                mListener.getParamHandler().addFilterInfo(mFilterInfo);
            } else {
                mFilterInfo.setLookupConfig(mVisualFilterConfig);
            }
            if (mVisualFilterConfig.getId() != 0) {
                mFilterInfo.setLookupID(mCheckID);
                mFilterInfo.setLookupIndex(mCheckPosition);
            } else {
                mFilterInfo.setLookupID(NONE_ID);
                mFilterInfo.setLookupIndex(-1);
            }

            // 特效滤镜，更新当前片段的滤镜
            mListener.onChangeEffectFilter();
        } else if (mListener.getParamHandler().getEditMode() == 5) {
            // Without a mode-5 media nothing is written, though the strip and bar have already
            // been updated above.
            if (mPIPObject == null)
                return;

            mMediaParamImp.setLookupConfig(mVisualFilterConfig);
            if (mVisualFilterConfig.getId() != 0) {
                mMediaParamImp.setFilterIndex(mCheckPosition);
                mMediaParamImp.setTypeId(mCheckID);
            } else {
                mMediaParamImp.setFilterIndex(-1);
                mMediaParamImp.setTypeId(NONE_ID);
            }
            changeFilter(mPIPObject);
        }
    }

    /**
     * Shows the category at page scrollPosition (strip index + 1) with no item checked, and
     * changes no filter parameters. For example, with 4 categories the strip has 5 entries, so
     * scrollPosition 4 gives 5, which is not below 5, and nothing happens.
     */
    private void selectIndex(int scrollPosition) {
        if (mSortAdapter == null || mStrengthBar == null)
            return;

        int toLastIndex = scrollPosition + 1;
        if (toLastIndex < mSortAdapter.getItemCount()) {
            mStrengthBar.setVisibility(View.INVISIBLE);

            mSortAdapter.setSelectNone(false);
            mSortAdapter.setLastCheck(toLastIndex);
            mRvSortFilter.scrollToPosition(toLastIndex);
            mViewPager.setCurrentItem(scrollPosition, false);
            mPageAdapter.setChecked(mCurFragmentItem, scrollPosition);
            mPageAdapter.scrollToPosition(scrollPosition, 0);
            mCurrentID = mSortAdapter.getCurrent();
            mPageAdapter.setPosition(mCurrentID, NONE_POSITION);
            mCurFragmentItem = scrollPosition;
        }

    }

    /**
     * Updates the UI only: it shows the first category with "none" highlighted and the bar hidden,
     * and leaves the media's parameters unchanged.
     */
    private void selectNone() {
        if (mSortAdapter == null || mStrengthBar == null)
            return;

        mStrengthBar.setVisibility(View.INVISIBLE);
        mSortAdapter.setSelectNone(true);
        mSortAdapter.setLastCheck(1);
        mRvSortFilter.scrollToPosition(0);
        mViewPager.setCurrentItem(0, true);
        mPageAdapter.setChecked(mCurFragmentItem, 0);
        mCurrentID = mSortAdapter.getCurrent();
        mPageAdapter.setPosition(mCurrentID, NONE_POSITION);
        mPageAdapter.scrollToPosition(0, 0);
        mCurFragmentItem = 0;
    }

    /**
     * Uses the category preset in AutoSelect when it matches the "filter2" type, and falls back to
     * none otherwise.
     */
    private void autoSelected() {
        if (AutoSelect.ok() && AutoSelect.isMaterialTypeMatch("filter2")) {
            selectIndex(AutoSelect.getScrollIndex(mISortApiList));
        } else {
            selectNone();
        }
    }

    /**
     * Mirrors stored state into the UI. setPosition returns the page of the stored category, which
     * the pager is moved to before its item is checked.
     */
    private void restoreSelect() {
        if (mListener.getParamHandler().getEditMode() == 7) {
            if (mFilterInfo != null) {
                if (NONE_ID.equals(mFilterInfo.getLookupID())) {
                    selectNone();
                } else {
                    int position = mPageAdapter.setPosition(mFilterInfo.getLookupID(),
                            mFilterInfo.getLookupIndex());
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position, true);
                    }
                    mSortAdapter.setSelectNone(false);
                    mPageAdapter.setChecked(mCurFragmentItem, position);
                    mStrengthBar.setVisibility(View.VISIBLE);
                }
            } else {
                // In mode 7 with no entry yet, there is no stored state, so a preset or none is
                // shown.
                autoSelected();
            }
        } else if (mListener.getParamHandler().getEditMode() == 1) {
            // Mode 1 rebinds the scene's parameters first, so the state read is the current
            // scene's.
            initScene();
            if (NONE_ID.equals(mMediaParamImp.getTypeId()) || TextUtils.isEmpty(mMediaParamImp.getTypeId())) {
                selectNone();
            } else {
                int position = mPageAdapter.setPosition(mMediaParamImp.getTypeId(),
                        mMediaParamImp.getFilterIndex());
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, true);
                }
                mSortAdapter.setSelectNone(false);
                mPageAdapter.setChecked(mCurFragmentItem, position);
                mStrengthBar.setVisibility(View.VISIBLE);
            }
        } else if (mListener.getParamHandler().getEditMode() == 5) {
            // In mode 5 the bar is shown only when a stored filter is found; with no bound
            // parameters, only "none" is highlighted.
            mStrengthBar.setVisibility(View.INVISIBLE);
            if (mMediaParamImp == null) {
                mSortAdapter.setSelectNone(true);
                return;
            }
            if (NONE_ID.equals(mMediaParamImp.getTypeId()) || TextUtils.isEmpty(mMediaParamImp.getTypeId())) {
                selectNone();
            } else {
                int position = mPageAdapter.setPosition(mMediaParamImp.getTypeId(),
                        mMediaParamImp.getFilterIndex());
                if (mViewPager.getCurrentItem() != position) {
                    mViewPager.setCurrentItem(position, true);
                }
                mSortAdapter.setSelectNone(false);
                mPageAdapter.setChecked(mCurFragmentItem, position);
                mStrengthBar.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each re-show clears mIsChange so the next change saves a fresh undo step, then resyncs
        // the UI; before the pager exists there is nothing to restore.
        if (!hidden && mPageAdapter != null) {
            mIsChange = false;
            restoreSelect();
        }
    }

    @Override
    public void switchScene() {
        super.switchScene();

        //需要更新scene
        mScene = null;
        // Re-binds at once to the new scene when attached; otherwise initScene runs lazily on the
        // next use.
        if (mListener != null)
            initScene();
    }

    /**
     * 是否是vip项
     */
    private boolean isItemNeedVipPermission() {
        // Looks up the item at mCheckPosition in the currently shown category; with no item there,
        // no VIP check applies.
        WebFilterInfo info = (WebFilterInfo) mPageAdapter.getObject(mCurFragmentItem, mCheckPosition);
        if (info == null)
            return false;

        return info.isVip();
    }

    @Override
    public int onBackPressed() {
        // 选中了vip项但未开通vip时，恢复为无滤镜
        if (isItemNeedVipPermission() && !UserInfoManager.Companion.getInstance().isVip()) {
            // A VIP item picked without VIP is reverted to no filter before committing, so it is
            // not kept.
            switchFilter(null);
        }

        // Commits through the host, then clears mFilterInfo so the next mode-7 visit starts
        // without an entry unless setFilterInfo is called.
        mListener.onSure(true);
        mFilterInfo = null;
        return -1;
    }
}
