/*
 * Sound-effects panel: it loads sound categories and shows them as a horizontal tab list above a
 * pager, with one CloudSoundFragment per category. A sound chosen on a page is added to the edit
 * at the current playback position. onAttach reads the two URLs and the host listener,
 * onCreateView builds the views, and init asks MoreMusicModel for categories. Its onSound callback
 * fills mIdList and mMusicApiList and only then builds the pager. Tab clicks go through
 * setChecked, which moves the pager, pauses the previous page and resumes the new one, while
 * swipes only update the tab highlight.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelvovik.R;
import com.pelvovik.adapter.SoundSortAdapter;
import com.pelvovik.database.SDMusicData;
import com.pelvovik.database.WebMusicData;
import com.pelvovik.fragment.CloudSoundFragment;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.OnSelectionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.AudioMusicInfo;
import com.pelvovik.model.IMusicApi;
import com.pelvovik.model.SoundInfo;
import com.pelvovik.mvp.model.MoreMusicModel;
import com.pelvovik.ui.ExtViewPager;
import com.pelvovik.utils.Utils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class SoundFragment extends BaseFragment {
    private static final String TYPE_URL = "type";
    private static final String DATA_URL = "data";
    /**
     * Two parallel lists filled together in onSound: category ids handed to each page, and the
     * entries shown in the tab list. The pager builds one page per index of mMusicApiList and
     * reads mIdList at the same index.
     */
    private ArrayList<String> mIdList = new ArrayList<String>();
    private ArrayList<IMusicApi> mMusicApiList = new ArrayList<IMusicApi>();
    private MoreMusicModel mSortModel;
    private ExtViewPager mViewpager;
    private MPageAdapter mPagerAdapter;
    private SoundSortAdapter mSortAdapter;
    private RecyclerView mRvSortSound;

    private VideoHandlerListener mListener;
    private String mTypeUrl;
    private String mDataUrl;
    /**
     * Index of the page last resumed by setChecked, which becomes the page paused on the next
     * switch.
     */
    private int mCurFragmentItem = 0;

    public static SoundFragment newInstance(String typeUrl, String dataUrl) {
        SoundFragment fragment = new SoundFragment();
        Bundle data = new Bundle();
        data.putString(TYPE_URL, typeUrl);
        data.putString(DATA_URL, dataUrl);
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VideoHandlerListener, or this cast throws
        // ClassCastException.
        mListener = (VideoHandlerListener) context;
        if (getArguments() != null) {
            mTypeUrl = getArguments().getString(TYPE_URL);
            mDataUrl = getArguments().getString(DATA_URL);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_sound, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The confirm button closes the panel with false, the same flag sent when a
                // selection adds nothing.
                mListener.onSure(false);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_sound_effects);
        initView();
        init();
        return mRoot;
    }

    private void init() {
        if (getActivity() != null) {
            // The music data singletons are initialized only while an activity is available.
            WebMusicData.getInstance().initilize(getActivity());
            SDMusicData.getInstance().initilize(getActivity());
        }
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSortSound.setLayoutManager(layoutManager);
        mSortAdapter = new SoundSortAdapter();
        mSortAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data) {
                setChecked(position);
            }
        });
        mRvSortSound.setAdapter(mSortAdapter);
        mSortModel = new MoreMusicModel(getContext(), new MoreMusicModel.IMusicCallBack() {
            @Override
            public void onFailed() {

            }

            @Override
            public void onSound(ArrayList<String> datas, ArrayList<IMusicApi> datas1) {///成功
                // Both lists are cleared before the check, so a null or empty reply leaves them
                // empty and leaves the pager as it was.
                mIdList.clear();
                mMusicApiList.clear();
                if (datas != null && datas.size() > 0 && datas1 != null && datas1.size() > 0) {
                    mIdList.addAll(datas);
                    mMusicApiList.addAll(datas1);
                    mSortAdapter.addIdList(mMusicApiList);
                    initViewPager();
                }
            }

            @Override
            public void onRdCloudMusic(ArrayList<IMusicApi> datas1) {

            }

            @Override
            public void onSuccess(List iMusicApis) {
            }
        });
        // Results come back only through the callback above, and the pager is built only from
        // onSound.
        mSortModel.getSoundType(mTypeUrl, "audio");

    }

    private void initView() {
        mRvSortSound = (RecyclerView) $(R.id.rv_sort_sound);
        mViewpager = (ExtViewPager) $(R.id.viewpager);
    }

    private void initViewPager() {//ViewPager有数据才去做处理
        // An existing adapter that already has pages is kept, so a later onSound reuses the pages
        // built from the earlier lists.
        if (mPagerAdapter == null || mPagerAdapter.getCount() == 0) {
            mPagerAdapter = new MPageAdapter(getChildFragmentManager());
        }
        mViewpager.setAdapter(mPagerAdapter);
        // The offscreen limit equals the category count, so every page stays created while
        // switching.
        mViewpager.setOffscreenPageLimit(mIdList.size());
        mCurFragmentItem = 0;
        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // A swipe only moves the tab highlight and scrolls the tab list. Pausing and
                // resuming pages happens in setChecked.
                mSortAdapter.setCheck(i);
                mRvSortSound.scrollToPosition(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // mCurFragmentItem was just reset to 0. After 60 ms, page 0 is selected and resumed.
        mViewpager.postDelayed(new Runnable() {
            @Override
            public void run() {
                setChecked(0);
            }
        }, 60);
    }


    private class MPageAdapter extends FragmentPagerAdapter {
        private ArrayList<Fragment> fragments;

        public MPageAdapter(FragmentManager fm) {
            super(fm);
            fragments = new ArrayList<>();
            // Each page gets the category id at its index, the data URL and the type "audio".
            for (int i = 0; i < mMusicApiList.size(); i++) {
                CloudSoundFragment fragment = new CloudSoundFragment();
                fragment.setSound(mIdList.get(i), mDataUrl, "audio");
                fragment.setListener(new OnSelectionListener() {
                    @Override
                    public void onSelection(AudioMusicInfo audioMusicInfo) {
                        // A null selection adds nothing but still closes the panel through onSure;
                        // an added sound is refreshed into the preview.
                        if (audioMusicInfo != null) {
                            String path;
                            path = audioMusicInfo.getName();
                            SoundInfo soundInfo = new SoundInfo();
                            soundInfo.setName(path);
                            soundInfo.setStart(mListener.getCurrentPosition());
                            // The end is capped at the total duration minus getThemeLast(). For
                            // example, position 5000, sound duration 8000, total 20000 and theme
                            // last 3000 give min(13000, 17000) = 13000.
                            soundInfo.setEnd(Math.min(mListener.getCurrentPosition() + audioMusicInfo.getDuration(), mListener.getDuration() - mListener.getParamHandler().getThemeLast()));
                            // The trim points come from the selection, and the random id makes
                            // each addition a separate entry.
                            soundInfo.setTrimStart(audioMusicInfo.getStart());
                            soundInfo.setTrimEnd(audioMusicInfo.getEnd());
                            soundInfo.setPath(audioMusicInfo.getPath());
                            soundInfo.setId(Utils.getRandomId());
                            mListener.getParamHandler().addSound(soundInfo, true);
                        }
                        mListener.onSure(audioMusicInfo != null);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                fragments.add(fragment);
            }
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        //当切换fragment时做的操作
        public void setChecked(int last, int cur) {
            // When last equals cur, as on the first call with (0, 0), the same page is paused and
            // then resumed at once.
            Fragment fragment = fragments.get(last);
            if (fragment != null) {
                fragment.onPause();
            }
            Fragment fragment1 = fragments.get(cur);
            if (fragment1 != null) {
                fragment1.onResume();
            }
        }
    }

    private void setChecked(int position) {
        // The smooth scroll is skipped when the pager is already on this page, but the pause and
        // resume below still run.
        if (mViewpager.getCurrentItem() != position) {
            mViewpager.setCurrentItem(position, true);
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.setChecked(mCurFragmentItem, position);
        }
        // Recorded last, because the adapter call above needs the previous index as the page to
        // pause.
        mCurFragmentItem = position;
    }

}
