/*
 * Shows where the selected picture in picture sits in the stacking order among the others visible
 * at the current playback position, and lets the user move it to another item's place.
 * onGetPosition rebuilds the list of ids active at the given position, ranks the selected entry
 * among them, and refills the adapter through loadVideo only when that result changed. Clicking an
 * item moves the selected entry to the clicked entry's index in the shared collage list. It then
 * re-registers the whole list with CollageManager and recomputes the view. onBackPressed reports
 * the selected id to the LevelListener, asks the host to refresh the preview and closes the panel.
 */
package com.pelvovik.fragment.edit;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvovik.R;
import com.pelvovik.adapter.LevelAdapter;
import com.pelvovik.internal.CollageManager;
import com.pelvovik.layoutmanager.WrapContentLinearLayoutManager;
import com.pelvovik.listener.OnItemClickListener;
import com.pelvovik.listener.PreviewPositionListener;
import com.pelvovik.listener.VideoHandlerListener;
import com.pelvovik.model.CollageInfo;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 特效调整层级
 */
public class LevelFragment extends BaseFragment implements PreviewPositionListener {

    /**
     * Callback fired from onBackPressed with the id of the selected collage, only when both a
     * listener and a selection are set.
     */
    public interface LevelListener {
        void onSwap(int id);
    }

    private VideoHandlerListener mListener;
    private CollageInfo mCollageInfo;
    /**
     * Collage list read from the host's param handler; its index order is the stacking order that
     * this fragment reads and rewrites.
     */
    private ArrayList<CollageInfo> mCollageInfos = new ArrayList<>();
    private LevelAdapter mLevelAdapter;
    private RecyclerView mRvLevel;
    private View mMask;

    /**
     * Ids currently shown in the adapter: those active at the last handled position, ordered from
     * the end of mCollageInfos to its start.
     */
    private ArrayList<Integer> mIdList = new ArrayList<>();
    /**
     * Set in onAttach and onHiddenChanged and cleared in onBackPressed; loadVideo fills the
     * adapter only while it is true.
     */
    private boolean mIsShow = false;
    /**
     * 1-based rank of the selected collage within mIdList; 0 and -1 are used as resets, since a
     * computed rank is always at least 1 and so always counts as changed.
     */
    private int mCurrentLevel = 0;
    private LevelListener mLevelListener;

    private void initView() {
        mRvLevel = (RecyclerView) $(R.id.rv_level);
        mMask = $(R.id.mask);

        Context context = getContext();
        if (null == context) {
            return;
        }

        // A horizontal, non-reversed list with one item per collage active at the current
        // position.
        mRvLevel.setLayoutManager(new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        mLevelAdapter = new LevelAdapter(context);
        mLevelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object o) {
                // The adapter hands back a collage id, not a list entry.
                int id = (int) o;
                if (null == mCollageInfos || null == mCollageInfo)
                    return;

                // index1 locates the selected collage and index2 the clicked one, and the loop
                // breaks once both are known. If the clicked id equals the selected id, the first
                // branch always continues past that entry, index1 stays -1 and the click changes
                // nothing.
                int index1 = -1;
                int index2 = -1;
                for (int i = 0; i < mCollageInfos.size(); i++) {
                    CollageInfo collageInfo = mCollageInfos.get(i);
                    if (collageInfo.getId() == id) {
                        index2 = i;
                        if (index1 == -1)
                            continue;
                        break;
                    }

                    if (mCollageInfo.getId() == collageInfo.getId()) {
                        index1 = i;
                        if (index2 != -1)
                            break;
                    }
                }

                if (index1 == -1 || index2 == -1)
                    return;

                //swap
                swap(mCollageInfos, index1, index2);
                // Every entry is removed from CollageManager and then reinserted one by one in the
                // list's new order, so the manager receives the moved entry at its new place.
                for (CollageInfo collageInfo : mCollageInfos) {
                    CollageManager.remove(collageInfo);
                }
                for (int i = 0; i < mCollageInfos.size(); i++) {
                    CollageInfo collageInfo = mCollageInfos.get(i);
                    CollageManager.insertCollage(collageInfo);
                }

                // Zeroing the cached rank makes the next onGetPosition refill the adapter even
                // when the rank and id set are unchanged.
                mCurrentLevel = 0;
                onGetPosition(mListener.getCurrentPosition());
            }
        });

        mRvLevel.setAdapter(mLevelAdapter);

        // Fills the list for the position the player is at when the view is built.
        onGetPosition(mListener.getCurrentPosition());
    }

    /**
     * 加载
     */
    private void loadVideo() {

        // Skips filling while the panel is closed or the mask covers the list, that is, when
        // nothing is selected or the selection is not active at the position.
        if (!mIsShow || mMask.getVisibility() != View.GONE)
            return;

        if (null == mLevelAdapter)
            return;

        // The rank is 1-based, so subtracting one gives the selected entry's index in mIdList,
        // e.g. rank 2 marks index 1.
        mLevelAdapter.addAll(mIdList, mCurrentLevel - 1);
    }


    public static LevelFragment newInstance() {
        return new LevelFragment();
    }

    /**
     * Moves the element at x to index y and shifts the ones between by one place, rather than
     * exchanging two elements. Example: [A,B,C,D] with x=0, y=2 gives [B,C,A,D]; with x=3, y=1 it
     * gives [A,D,B,C]. Equal indexes leave the list as it is.
     */
    private void swap(List<CollageInfo> list, int x, int y) {
        if (list == null)
            throw new IllegalStateException("The list can not be empty...");
        CollageInfo temp = list.get(x);
        int i;
        if (x < y) {
            for (i = x; i < y; ++i) {
                CollageInfo value = list.get(i + 1);
                list.set(i, value);
            }

            list.set(y, temp);
        }

        if (x > y) {
            for (i = x; i > y; --i) {
                CollageInfo value = list.get(i - 1);
                list.set(i, value);
            }

            list.set(y, temp);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement VideoHandlerListener, or this cast throws
        // ClassCastException.
        this.mListener = (VideoHandlerListener) context;
        mIsShow = true;
    }

    @Override
    public int onBackPressed() {
        if (null != mLevelListener && null != mCollageInfo) {
            mLevelListener.onSwap(mCollageInfo.getId());
        }
        mIsShow = false;
        // The preview is rebuilt with the pictures in picture in their new order.
        mListener.onRefresh(true);
        mListener.onSure(false);
        return -1;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_edit_level, container, false);
        $(R.id.btnSure).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        ((TextView) $(R.id.tvTitle)).setText(R.string.edit_menu_level);
        // The listener can still be null here, but initView calls it without a check.
        if (mListener != null) {
            mListener.registerPositionListener(this);
            mCollageInfos = mListener.getParamHandler().getCollageInfos();
        }

        initView();
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null)
            mListener.unregisterPositionListener(this);
    }


    @Override
    public void onGetPosition(int position) {
        if (null == mMask)
            return;

        // With no collage selected, the mask stays over the list and the adapter is not touched.
        if (null == mCollageInfo) {
            mMask.setVisibility(View.VISIBLE);
            return;
        }

        mMask.setVisibility(View.GONE);
        int level = 1;
        boolean isChange = false;

        ArrayList<Integer> list = new ArrayList<>();
        // Walks from the last entry to the first and collects the ids whose start and end strictly
        // enclose the position. isChange flips once any collected id was not shown before.
        // Example: entries A(0–10), B(5–15), C(20–30) at position 7 with A selected: C is skipped,
        // B is added, then A, so the list is [B,A] and A's rank is 2.
        for (int i = mCollageInfos.size() - 1; i >= 0; i--) {
            CollageInfo collageInfo = mCollageInfos.get(i);
            //当前时间轴
            if (collageInfo.getStart() < position && collageInfo.getEnd() > position) {
                list.add(collageInfo.getId());

                if (!isChange) {
                    isChange = !mIdList.contains(collageInfo.getId());
                }
            }

            // The rank is the list size at the moment the selected entry is reached. If that entry
            // is not active at this position, the list is covered and the method returns before
            // anything is cached.
            if (collageInfo.getId() == mCollageInfo.getId()) {
                if (collageInfo.getStart() < position && collageInfo.getEnd() > position) {
                    level = list.size();
                } else {
                    mMask.setVisibility(View.VISIBLE);
                    return;
                }
            }
        }

        // Refills when the rank, the membership or the count differs from what is shown. The size
        // check catches ids that dropped out, which isChange alone misses.
        if (level != mCurrentLevel || isChange || mIdList.size() != list.size()) {
            mCurrentLevel = level;
            mIdList.clear();
            mIdList.addAll(list);
            loadVideo();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // -1 forces a refill. The collage list is fetched again because it may have been
            // replaced while the panel was hidden.
            mCurrentLevel = -1;
            mIsShow = true;
            mCollageInfos = mListener.getParamHandler().getCollageInfos();
            onGetPosition(mListener.getCurrentPosition());
        }
    }

    public void setCollageInfo(CollageInfo collageInfo) {
        this.mCollageInfo = collageInfo;
        // Recomputes only once the view exists; before that, onCreateView's initView performs the
        // first pass.
        if (mMask != null) {
            onGetPosition(mListener.getCurrentPosition());
        }
    }

    public void setLevelListener(LevelListener levelListener) {
        this.mLevelListener = levelListener;
    }
}
