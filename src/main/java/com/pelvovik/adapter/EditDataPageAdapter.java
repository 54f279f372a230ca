package com.pelvovik.adapter;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.pelvovik.fragment.edit.DataSelectionFragment;
import com.pelvovik.model.ISortApi;
import com.alvaza.VirtualVideo;
import com.alvaza.VirtualVideoView;

import java.util.ArrayList;

/**
 * Pages of a material picker: one DataSelectionFragment per category, all of the same type. Page
 * calls are passed to the page fragment when it exists.
 */
public class EditDataPageAdapter extends FragmentPagerAdapter {

    private final ArrayList<ISortApi> mSortApis;
    private final String mDataUrl;
    private final String mType;
    private final boolean mIsHorizontal;
    private final int mSpanCount;
    private final DataSelectionFragment.OnSelectionListener mListener;
    private final SparseArray<DataSelectionFragment> mFragments = new SparseArray<>();
    private VirtualVideoView mVirtualVideoView;
    private VirtualVideo mVirtualVideo;

    /**
     * Single-row horizontal pages.
     */
    public EditDataPageAdapter(FragmentManager fm, ArrayList<ISortApi> sortApis, String dataUrl, String type,
                               DataSelectionFragment.OnSelectionListener listener) {
        this(fm, sortApis, dataUrl, type, true, 1, listener);
    }

    public EditDataPageAdapter(FragmentManager fm, ArrayList<ISortApi> sortApis, String dataUrl, String type,
                               boolean isHorizontal, int spanCount, DataSelectionFragment.OnSelectionListener listener) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mSortApis = sortApis;
        mDataUrl = dataUrl;
        mType = type;
        mIsHorizontal = isHorizontal;
        mSpanCount = spanCount;
        mListener = listener;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DataSelectionFragment.newInstance(mType, mDataUrl, mSortApis.get(position), position, mIsHorizontal, mSpanCount);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // A restored page fragment comes back from the fragment manager rather than getItem, so
        // the listener and player are set here.
        DataSelectionFragment fragment = (DataSelectionFragment) super.instantiateItem(container, position);
        fragment.setListener(mListener);
        fragment.setVideo(mVirtualVideoView, mVirtualVideo);
        mFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        mFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public int getCount() {
        return mSortApis.size();
    }

    /**
     * Checks the item at position on the page of the category with this id and clears every other
     * page (position -1 clears all).
     *
     * @return the page of that category, -1 when no page has it
     */
    public int setPosition(String sortId, int position) {
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setCheckItem(sortId, position);
        }
        for (int i = 0; i < mSortApis.size(); i++) {
            if (sortId != null && sortId.equals(mSortApis.get(i).getId())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Checks the item with this id on the page.
     */
    public void setPosition(int page, int id) {
        DataSelectionFragment fragment = mFragments.get(page);
        if (fragment != null && page < mSortApis.size()) {
            fragment.setCheckItem(mSortApis.get(page).getId(), fragment.getPosition(id));
        }
    }

    /**
     * Position of the item with this id on the page, -1 when not found.
     */
    public int getPosition(int page, int id) {
        DataSelectionFragment fragment = mFragments.get(page);
        return fragment != null ? fragment.getPosition(id) : -1;
    }

    /**
     * Moving from the old page to another clears the old page's selection.
     */
    public void setChecked(int oldPage, int newPage) {
        if (oldPage != newPage) {
            DataSelectionFragment fragment = mFragments.get(oldPage);
            if (fragment != null) {
                fragment.setCheckItem(null, -1);
            }
        }
    }

    /**
     * The item at position on the page (checked and scrolled to), or null.
     */
    public Object getObject(int page, int position) {
        DataSelectionFragment fragment = mFragments.get(page);
        if (fragment == null || position < 0) {
            return null;
        }
        return fragment.getCurrent(position);
    }

    public void onDown(int page, int position) {
        DataSelectionFragment fragment = mFragments.get(page);
        if (fragment != null) {
            fragment.onDown(position);
        }
    }

    public void scrollToPosition(int page, int position) {
        DataSelectionFragment fragment = mFragments.get(page);
        if (fragment != null) {
            fragment.scrollToPosition(position);
        }
    }

    /**
     * The page shows its last item (the neighbour before the current page).
     */
    public void scrollToPositionLast(int page) {
        DataSelectionFragment fragment = mFragments.get(page);
        if (fragment != null) {
            fragment.scrollToPositionLast();
        }
    }

    /**
     * The page shows its first item (the neighbour after the current page).
     */
    public void scrollToPositionBegin(int page) {
        scrollToPosition(page, 0);
    }

    public void setVideo(VirtualVideoView virtualVideoView, VirtualVideo virtualVideo) {
        mVirtualVideoView = virtualVideoView;
        mVirtualVideo = virtualVideo;
        for (int i = 0; i < mFragments.size(); i++) {
            mFragments.valueAt(i).setVideo(virtualVideoView, virtualVideo);
        }
    }
}
