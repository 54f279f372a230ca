/*
 * Lets the user pick a video effect from category pages, preview it in the host editor and commit
 * it on confirm. onCreateView builds the views and runs init. init fills a category strip whose
 * index 0 is a "none" entry and asks SortModel for the categories; onSort fills both lists and
 * calls initPager. Taps on page items run onSelectedEffect, which previews the pick. Confirming
 * runs onBackPressed: it either re-adds the effect handed in by setEffectInfo (edit mode) or
 * builds a new one in addEffect. The host context must implement VideoHandlerListener, because
 * onAttach casts it.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.pelvovik.internal.EffectManager;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.EffectFilterInfo;
import com.pelvovik.model.EffectsTag;
import com.pelvovik.model.ISortApi;
import com.pelvovik.mvp.model.SortModel;
import com.pelvovik.retrofit.MaterialRepoUseCase;
import com.pelvovik.ui.ExtViewPager;
import com.pelvovik.utils.AutoSelect;
import com.pelvovik.utils.SysAlertDialog;
import com.pelvovik.utils.Utils;
import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;

import java.util.ArrayList;
import java.util.List;

public class EffectsFragment extends BaseFragment {

    private static final String DATA_URL = "data_url";
    private static final String TYPE_URL = "type_url";
    private VideoHandlerListener mListener;
    private final MaterialRepoUseCase materialRepoUseCase
            = new MaterialRepoUseCase();
    private SortAdapter mSortAdapter;
    private RecyclerView mRvSort;
    private ExtViewPager mViewPager;
    private EditDataPageAdapter mPageAdapter;
    /**
     * Strip entries; index 0 is always the "none" placeholder, so a strip index is the page index
     * plus one.
     */
    private ArrayList<ISortApi> mSortList = new ArrayList<>();
    private SortModel mModel;
    private String mTypeUrl;
    private String mDataUrl;
    /**
     * Categories backing the pager pages, in the same order as mSortList minus the placeholder.
     */
    private ArrayList<ISortApi> mISortApiList = new ArrayList<>();
    private int mCurFragmentItem = 0;
    /**
     * The item currently picked; null when nothing is picked, and set back to null once an effect
     * is committed.
     */
    private EffectFilterInfo mFilterinfo;
    private EffectInfo mEffectInfo;
    /**
     * Category id of the last pick, written into the effect's tag so restoreSelect can find the
     * category again.
     */
    private String mCheckID;
    private String mCurrentID;
    /**
     * Index of the picked item inside its page.
     */
    private int mCheckPosition;
    private String mPath;
    /**
     * Set by setEffectInfo and cleared at the end of onBackPressed, except when the too-short
     * toast returns early.
     */
    private boolean mEdit = false;
    /**
     * Filter id of the edited effect as recorded by restoreSelect; -1 when no tagged effect was
     * restored.
     */
    private int mId = -1;
    /**
     * True once replaceEffect has been called for the edited effect, or when restoreSelect found
     * nothing to restore.
     */
    private boolean mIsReplace = false;
    /**
     * Time of the last single tap, used to spot a second tap on the same item within 500 ms.
     */
    private long lastCheckTime = 0;
    /**
     * The play position (ms) where the effect was picked; its preview plays on from there.
     */
    private int mPickPosition;

    public EffectsFragment() {
    }

    @SuppressWarnings("SameParameterValue")
    public static EffectsFragment newInstance(String typeUrl, String dataUrl) {

        EffectsFragment fragment = new EffectsFragment();
        Bundle args = new Bundle();
        args.putString(TYPE_URL, typeUrl);
        args.putString(DATA_URL, dataUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement VideoHandlerListener.
        mListener = (VideoHandlerListener) context;
        if (getArguments() != null) {
            mTypeUrl = getArguments().getString(TYPE_URL);
            mDataUrl = getArguments().getString(DATA_URL);
        }
    }

    @Override
    public int onBackPressed() {
        // hasEffectsPermission is true when nothing is picked, so this branch covers both no pick
        // and a VIP item for a user without VIP.
        if (mFilterinfo == null || !hasEffectsPermission()) {
            mListener.onSure(false);
        } else if (mEdit) {
            if (mIsReplace) {
                // If the filter id still equals the id recorded by restoreSelect, the param
                // handler's onDeleteStep runs before the effect is added back.
                if (mEffectInfo.getFilterId() == mId) {
                    mListener.getParamHandler().onDeleteStep();
                }
                EffectsTag tag = (EffectsTag) mEffectInfo.getTag();
                // An edited effect may carry no tag; a new one gets a fresh effect id before its
                // fields are refreshed below.
                if (tag == null) {
                    tag = new EffectsTag(mFilterinfo.getFile(), mFilterinfo.getName(), mFilterinfo.getType(), Utils.getEffectId());
                }
                tag.setFile(mFilterinfo.getFile());
                tag.setEffectType(mFilterinfo.getType());
                tag.setName(mFilterinfo.getName());
                tag.setCategory(mCheckID);
                tag.setDataId(mFilterinfo.getId());
                mEffectInfo.setTag(tag);
                mListener.getParamHandler().addEffect(mEffectInfo, false);
            }
            mListener.onSure(true);
        } else {
            float startTime = Utils.ms2s(mPickPosition);
            float endTime = Utils.ms2s(mListener.getDuration() - mListener.getParamHandler().getThemeLast());
            // The pick must be at least 0.2 s before the usable end, which is the duration
            // minus the theme tail. For example, duration 10000 ms, theme tail 2000 ms and
            // position 7900 ms give 7.9 s to 8.0 s, so this shows a toast and keeps mEdit set.
            if (endTime - startTime < 0.2f) {
                onToast(getString(R.string.add_failed));
                return -1;
            }
            // addEffect returns true only for time effects; for other types it returns false even
            // after adding the effect.
            mListener.onSure(addEffect());
        }
        mEdit = false;
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_effects, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without permission, the button sets a pending export name and opens checkout
                // instead of confirming.
                if (hasEffectsPermission()){
                    onBackPressed();
                }else {
                    ExportState.INSTANCE.setPendingName("特效");
                    OneKeyLoginManager.Companion.getInstance().openCheckout();
                }
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_picture_effects);
        initView();
        init();
        return mRoot;
    }

    private void initView() {
        mRvSort = $(R.id.rv_sort);
        mViewPager = $(R.id.viewpager);
    }

    private void initPager() {
        // The adapter is built once; later calls reuse it but still reset the video, the current
        // page and the listeners below.
        if (mPageAdapter == null) {
            mPageAdapter = new EditDataPageAdapter(getChildFragmentManager(), mISortApiList, mDataUrl, "specialeffects", false,
                    5, new DataSelectionFragment.OnSelectionListener() {
                @Override
                public void onItemClick(int position, Object object, ISortApi mSortEntity) {
                    // A pick whose package arrives once the panel has closed is not previewed.
                    if (mRoot.isShown() && mListener.isCanAdd(mListener.getCurrentPosition())) {
                        // A tap counts as a double tap only if it hits the same position within
                        // 500 ms of the last single tap. For example, taps on item 3 at 1000 ms
                        // and 1300 ms: the second one is a double tap, so neither lastCheckTime
                        // nor the stat call is updated.
                        boolean mIsDobuleClick = System.currentTimeMillis() - lastCheckTime <= 500 ? mCheckPosition == position : false;
                        // Records the play position that addEffect and onBackPressed later use as
                        // the start time.
                        mPickPosition = mListener.getCurrentPosition();
                        mPageAdapter.setPosition(mSortEntity.getId(), position);
                        mCurrentID = mSortEntity.getId();
                        mCheckID = mCurrentID;
                        mCheckPosition = position;
                        mPath = (String) object;
                        onSelectedEffect();
                        if (!mIsDobuleClick) {
                            lastCheckTime = System.currentTimeMillis();
                            stat();
                        }
                    }

                }

                @Override
                public void onData(int position, ArrayList list) {
                    // When the current page's data arrives, the selection is restored against the
                    // loaded items.
                    if (position == mCurFragmentItem){
                        mCurrentID =mISortApiList.get(position).getId();
                        restoreSelect();
                    }
                }
            });

        }
        mPageAdapter.setVideo(mListener.getEditor(), mListener.getEditorVideo());
        mCurFragmentItem = 0;
        mViewPager.setAdapter(mPageAdapter);
        mViewPager.setCurrentItem(mCurFragmentItem, false);
        // Keeps every category page alive, so getObject can read items from any page.
        mViewPager.setOffscreenPageLimit(mISortApiList.size());
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // A swipe keeps the strip highlight and its scroll position in step with the page.
                mCurFragmentItem = position;
                mCurrentID = mISortApiList.get(position).getId();
                mSortAdapter.setCurrent(mCurrentID);
                mRvSort.scrollToPosition(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        if (AutoSelect.ok() && AutoSelect.isMaterialTypeMatch("specialeffects")) {
            // The scroll index counts the "none" entry at 0, so subtracting one turns it into a
            // page index.
            int index = AutoSelect.getScrollIndex(mSortList) - 1;
            if (index < mPageAdapter.getCount()) {
                mViewPager.setCurrentItem(index, false);
            }
        }
    }

    private void init() {
        mSortAdapter = new SortAdapter();
        mRvSort.setLayoutManager(new WrapContentLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        mRvSort.setAdapter(mSortAdapter);
        mSortAdapter.setOnItemClickListener(new OnItemClickListener<String>() {
            @Override
            public void onItemClick(int position, String item) {
                // Strip position 0 is "none": it clears the highlight, drops the pick and sends an
                // empty EffectInfo to clear the preview.
                if (position == 0) {
                    mSortAdapter.setSelectNone(true);
                    if (mPageAdapter != null) {
                        mPageAdapter.setPosition(mCurrentID, -1);
                    }
                    mFilterinfo = null;
                    mListener.onEffect(new EffectInfo(), null, 0);
                } else {
                    // Converts the strip index to a page index. For example, strip 2 gives page 1.
                    position--;
                    mCurrentID = item;
                    if (mViewPager.getCurrentItem() != position) {
                        mViewPager.setCurrentItem(position, true);
                    }
                    if (mPageAdapter != null) {
                        // setChecked gets the previous page index, because mCurFragmentItem is
                        // only updated afterwards.
                        mPageAdapter.setChecked(mCurFragmentItem, position);
                        mPageAdapter.scrollToPosition(position, 0);
                    }
                    mCurFragmentItem = position;
                }
            }
        });

        // Placeholder "none" entry with id "0", carrying its two drawable resource ids as strings.
        mSortList.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.none_n)));
        mSortAdapter.addAll(mSortList, 1);
        mSortAdapter.setNone(true);
        mSortAdapter.setSelectNone(true);
        mModel = new SortModel(new SortModel.SortAndDataCallBack() {
            @Override
            public void onSort(ArrayList<ISortApi> arrayList) {
                // Rebuilds both lists from scratch and puts the placeholder back at 0. For
                // example, categories A and B give the strip [none, A, B] and the pages [A, B].
                mSortList.clear();
                mISortApiList.clear();
                mSortList.add(0, new ISortApi("0", Integer.toString(R.drawable.none_p), Integer.toString(R.drawable.none_n)));
                if (arrayList != null && arrayList.size() > 0) {
                    for (int i = 0; i < arrayList.size(); i++) {
                        ISortApi sort = arrayList.get(i);
                        // freeze-frame categories are not offered here
                        if (!"Freeze-Frame".equals(arrayList.get(i).getName().trim()) && !"定格".equals(arrayList.get(i).getName().trim())) {
                            mISortApiList.add(sort);
                            mSortList.add(sort);
                        }
                    }
                }
                mSortAdapter.addAll(mSortList, 1);
                initPager();
            }

            @Override
            public void onData(List list, String id) {

            }

            @Override
            public void onFailed() {
                // On failure only the loading dialog is dismissed; no pager is built.
                SysAlertDialog.cancelLoadingDialog();

            }

            @Override
            public void onSuccess(List list) {

            }
        }, mTypeUrl, mDataUrl, "specialeffects");
        mModel.getApiSort();
    }



    private boolean addEffect() {
        if (mFilterinfo == null) {
            return false;
        }
        // Clears the current preview before the committed effect is built.
        mListener.onEffect(null, null, -1);
        mEffectInfo = new EffectInfo(mFilterinfo.getCoreFilterId());
        if (getString(R.string.effcet_time).equals(mFilterinfo.getType())) {
            addTimeEffect();
            return true;
        } else {
            // A registered id of 0 means the effect file is not loaded yet; the method then shows
            // a downloading toast, keeps mFilterinfo and returns false.
            if (EffectManager.getInstance().getRegistered(mFilterinfo.getFile()) != 0) {
                float startTime = Utils.ms2s(mPickPosition);
                float endTime = Utils.ms2s(mListener.getDuration() - mListener.getParamHandler().getThemeLast());
                // Pulls the start back to 0.2 s before the usable end. For example, end 8.0 s and
                // pick 8.5 s give start 7.8 s.
                if (startTime >= endTime - 0.2f) {
                    startTime = endTime - 0.2f;
                }
                float endTrim = startTime + mFilterinfo.getDuration();
                // A zero item duration gets a default length of 3 s.
                if (startTime == endTrim) {
                    endTrim += Utils.ms2s(3000);
                }
                // For the freeze type, the path and the start in ms go to onEffect and the end is
                // not clamped; other types are cut at the usable end. For example, start 7.0 s
                // with duration 2 s gives 9.0 s, cut to 8.0 s.
                if ("定格".equals(mFilterinfo.getType())) {
                    mListener.onEffect(null, mPath, Utils.s2ms(startTime));
                } else {
                    endTrim = Math.min(endTrim, endTime);
                }
                mEffectInfo.setTimelineRange(startTime, endTrim);
                EffectsTag tag = new EffectsTag(mFilterinfo.getFile(), mFilterinfo.getName(), mFilterinfo.getType(), Utils.getEffectId());
                tag.setCategory(mCheckID);
                tag.setDataId(mFilterinfo.getId());
                mEffectInfo.setTag(tag);
                mListener.getParamHandler().addEffect(mEffectInfo);
                // Clearing the pick means a later confirm finds no pick and calls onSure(false).
                mFilterinfo = null;
            } else {
                onToast(getString(R.string.dialog_download_ing));
            }
        }
        return false;
    }

    /**
     * Allowed when nothing is picked, when the item is free (isVip 0), or when the user is VIP.
     */
    private boolean hasEffectsPermission(){
        return  mFilterinfo==null ||
             ( mFilterinfo.getIsVip() == 0 || UserInfoManager.Companion.getInstance().isVip());
    }

    private void addTimeEffect() {
        EffectsTag tag = new EffectsTag();
        EffectType effectType = EffectType.NONE;
        tag.setName(getString(R.string.effcet_time));
        // Only the slow and repeat names map to an EffectType; any other name keeps NONE and the
        // generic time name.
        if (mFilterinfo.getName().equals(getString(R.string.effect_time_slow))) {
            tag.setName(getString(R.string.effect_time_slow));
            effectType = EffectType.SLOW;
        } else if (mFilterinfo.getName().equals(getString(R.string.effect_time_repeat))) {
            tag.setName(getString(R.string.effect_time_repeat));
            effectType = EffectType.REPEAT;
        }
        int startTime = mPickPosition;
        int endTime = mListener.getDuration() - mListener.getParamHandler().getThemeLast();
        // Time effects span 5 s in ms, cut at the usable end. For example, duration 10000 and tail
        // 2000 give end 8000: a pick at 3000 gives 3.0 to 8.0 s, and a pick at 6000 gives 6.0 to
        // 8.0 s.
        int endTrim = Math.min(startTime + 5000, endTime);
        tag.setEffectType("时间");
        tag.setCategory(mCheckID);
        tag.setDataId(mFilterinfo.getId());
        mEffectInfo.setTag(tag);
        mEffectInfo.setEffectType(effectType);
        mEffectInfo.setTimelineRange(Utils.ms2s(startTime), Utils.ms2s(endTrim));
        mListener.getParamHandler().addEffect(mEffectInfo);
        mFilterinfo = null;
        // The engine lays a time effect into the clips it covers when it builds them.
        mListener.onRefresh(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The mPageAdapter check is needed because restoreSelect uses the adapter.
        if (!hidden && mPageAdapter != null) {
            restoreSelect();
        }
    }

    private void onSelectedEffect() {
        mSortAdapter.setSelectNone(false);
        mSortAdapter.setCurrent(mCurrentID);
        // Reads the picked item from the current page; a null item stops here and leaves the
        // preview as it was.
        mFilterinfo = (EffectFilterInfo) mPageAdapter.getObject(mCurFragmentItem, mCheckPosition);
        if (mFilterinfo == null) return;
        int filterId = EffectManager.getInstance().getRegistered(mFilterinfo.getFile());
        // Time effects are not previewed here; they are only built in addEffect.
        if (!getString(R.string.effcet_time).equals(mFilterinfo.getType())) {
            if (filterId != 0) {
                float startTime;
                float endtime;
                // In edit mode the existing range is kept and only the filter is swapped.
                if (mEdit && mEffectInfo != null) {
                    startTime = mEffectInfo.getStartTime();
                    endtime = mEffectInfo.getEndTime();
                } else {
                    startTime = Utils.ms2s(mListener.getCurrentPosition());
                    endtime = Utils.ms2s(mListener.getDuration() - mListener.getParamHandler().getThemeLast());
                    if (startTime >= endtime) {
                        startTime = endtime - 0.2f;
                    }
                    // A freeze item with zero duration gets a 3 s length before the end is
                    // computed.
                    if ("定格".equals(mFilterinfo.getType()) && mFilterinfo.getDuration() == 0) {
                        mFilterinfo.setDuration((int) Utils.ms2s(3000));
                    }
                    float tmp = mFilterinfo.getDuration() + startTime;
                    // A non-positive duration gets 3 s added, then the end is cut at the usable
                    // end.
                    if (mFilterinfo.getDuration() <= 0) {
                        tmp += Utils.ms2s(3000);
                    }
                    if (tmp > endtime) {
                        tmp = endtime;
                    }
                    endtime = tmp;
                }
                if (mEdit && mEffectInfo != null) {
                    // The first swap in edit mode calls replaceEffect once; mIsReplace makes later
                    // swaps only change the filter id.
                    if (!mIsReplace) {
                        mIsReplace = true;
                        mListener.getParamHandler().replaceEffect(mEffectInfo);
                    }
                    mEffectInfo.setFilterId(filterId);
                } else {
                    // This preview object is not the one committed in add mode, because addEffect
                    // builds a fresh EffectInfo from mFilterinfo.
                    mEffectInfo = new EffectInfo(filterId);
                    mEffectInfo.setTimelineRange(startTime, endtime);
                }
                mListener.onEffect(mEffectInfo, null, 0);
            } else {
                onToast(getString(R.string.dialog_download_ing));
            }
        }

    }

    private void stat() {
        // Reports the picked material's use; it is only called for single taps.
        if (mFilterinfo == null) {
            return;
        }
        materialRepoUseCase.stat("specialeffects", mFilterinfo.getMaterialId());
    }

    public void setEffectInfo(EffectInfo info) {
        // Puts the fragment in edit mode, so restoreSelect and onBackPressed work on this effect
        // rather than adding a new one.
        mEffectInfo = info;
        mEdit = true;
    }

    private void restoreSelect() {
        // mId is reset here and set again only when a tagged effect is restored.
        mId = -1;
        // When there is nothing to edit, the strip and pages go back to "none". mIsReplace is set,
        // so onSelectedEffect skips replaceEffect.
        if (mEffectInfo == null || !mEdit) {
            mIsReplace = true;
            mSortAdapter.setLastCheck(1);
            mSortAdapter.setSelectNone(true);
            mRvSort.scrollToPosition(0);
            mViewPager.setCurrentItem(0, true);
            mPageAdapter.setChecked(mCurFragmentItem, 0);
            mCurrentID = mSortAdapter.getCurrent();
            mPageAdapter.setPosition(mCurrentID, -1);
            mPageAdapter.scrollToPosition(0, 0);
            mCurFragmentItem = 0;
        } else {
            mIsReplace = false;
            EffectsTag tag = (EffectsTag) mEffectInfo.getTag();
            if (tag != null && !TextUtils.isEmpty(tag.getCategory())) {
                mId = mEffectInfo.getFilterId();
                mCheckID = tag.getCategory();
                mSortAdapter.setCurrent(mCheckID);
                mSortAdapter.setSelectNone(false);
                // getChecked is a strip index; subtracting one gives the page, with 0 as the
                // floor. For example, a category at strip 3 opens page 2.
                if (mSortAdapter.getChecked() >= 0) {
                    mCurFragmentItem = mSortAdapter.getChecked() - 1;
                    if (mCurFragmentItem < 0) {
                        mCurFragmentItem = 0;
                    }
                    mPageAdapter.setChecked(mCurFragmentItem, mSortAdapter.getChecked());
                    mRvSort.scrollToPosition(mCurFragmentItem);
                }
                mViewPager.setCurrentItem(mCurFragmentItem, false);
                // Finds the edited item inside its page by data id and marks it as checked.
                mCheckPosition = mPageAdapter.getPosition(mCurFragmentItem, tag.getDataId());
                mPageAdapter.setPosition(tag.getCategory(), mCheckPosition);
            } else {
                // An edited effect without a category falls back to the same reset as the non-edit
                // case.
                mIsReplace = true;
                mSortAdapter.setLastCheck(1);
                mSortAdapter.setSelectNone(true);
                mRvSort.scrollToPosition(0);
                mViewPager.setCurrentItem(0, true);
                mPageAdapter.setChecked(mCurFragmentItem, 0);
                mCurrentID = mSortAdapter.getCurrent();
                mPageAdapter.setPosition(mCurrentID, -1);
                mPageAdapter.scrollToPosition(0, 0);
                mCurFragmentItem = 0;
            }
        }
    }
}
