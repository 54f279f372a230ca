/*
 * Shows a materials screen with a horizontal category menu above a three-column sectioned grid,
 * and loads its data once, when the view exists and the fragment is visible. The use case's
 * callbacks switch between the loading, failed and list views. On success each category becomes a
 * grid section, and its starting adapter position is recorded in indexes. Tapping a menu item
 * centers it and jumps the grid to that section; scrolling the grid selects the menu item whose
 * section starts at the first visible position. menuScrollByUser is shared by the click handler
 * and the scroll listener so that a jump caused by a click does not re-select the menu.
 */
package com.pelvovik.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.hd.lib_base.tracking.StatTracker;
import com.pelvovik.R;
import com.pelvovik.adapter.MaterialTypeAdapter;
import com.pelvovik.adapter.MaterialsSection;
import com.pelvovik.adapter.MediaListAdapter;
import com.pelvovik.base.BaseV4Fragment;
import com.pelvovik.itemdecoration.Divider;
import com.pelvovik.itemdecoration.DividerBuilder;
import com.pelvovik.itemdecoration.DividerItemDecoration;
import com.pelvovik.model.MaterialResult;
import com.pelvovik.retrofit.MaterialRepoUseCase;
import com.pelvovik.retrofit.response.MaterialListBean;
import com.pelvovik.retrofit.response.MaterialTypeListBean;
import com.pelvovik.utils.sensors.SensorsEvents;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 素材页
 */
public class MaterialsFragment extends BaseV4Fragment {

    private LottieAnimationView loadingView;
    private View loadingFailedView;
    private RecyclerView rvMaterialType;
    private RecyclerView rvMaterials;
    private LinearLayout llList;
    /**
     * Used only to clear menuScrollByUser 100 ms after a menu click.
     */
    private Handler mHandler = new Handler();
    private final MaterialRepoUseCase materialRepoUseCase = new MaterialRepoUseCase();
    //一级菜单
    private final MaterialTypeAdapter materialTypeAdapter = new MaterialTypeAdapter();
    // 素材
    private final SectionedRecyclerViewAdapter materialsAdapter = new SectionedRecyclerViewAdapter();

    /**
     * Captured by each section when onLoadingSuccess builds it, so it must be set before data
     * arrives to reach those sections.
     */
    private MaterialsSection.CallBack callBack;

    private LinkedHashMap<String, Integer> indexes = new LinkedHashMap<>(); //用于记录每个模块的位置,
    private boolean menuScrollByUser = false; // 标记是否是用户触发滚动
    /**
     * These three flags gate prepareLoadData: view ready, fragment shown, and a request already
     * issued.
     */
    protected boolean isViewInitiated = false;
    protected boolean isVisibleToUser = false;
    protected boolean isDataInitiated = false;

    /**
     * Selects the menu item for a section name found by the grid scroll listener; -1 means no menu
     * item has that tag, and the selection is then left unchanged.
     */
    private void autoChecked(String name){
        int position = materialTypeAdapter.getPositionByTag(name);
        if(position != -1 && position < materialTypeAdapter.getItemCount()){
            materialTypeAdapter.setSelectedIndex(position);
            materialTypeAdapter.notifyDataSetChanged();
            rvMaterialType.smoothScrollToPosition(position);
        }

    }

    /**
     * Always requests the same material type; the result comes back through the callbacks
     * registered in onViewCreated, which run before onActivityCreated triggers the first load.
     */
    private void loadData() {
        materialRepoUseCase.getMaterials("short_film");
    }

    /**
     * Example with 6 items: positions 2 and 3 are centered, 0 and 1 scroll the menu to its start,
     * 4 and 5 scroll it to its end; with 2 or fewer items nothing moves.
     */
    private void menuToCenter(View view, int position) {
        if (view != null) {
            int count = materialTypeAdapter.getItemCount();
            if (count > 2) {
                if (position > 1 && position < count - 2) {
                    moveToCenter(view, rvMaterialType);
                } else if (position >= 0 && position < 2) {
                    rvMaterialType.smoothScrollToPosition(0);
                } else {
                    rvMaterialType.smoothScrollToPosition(count - 1);
                }
            }
        }
    }


    /**
     * Example: screen width 1080 gives center 540; a tag at x=700 with width 200 gives cx = 700 -
     * 540 + 100 = 260, so the list scrolls right by 260 and the tag's middle lands at 540. The
     * screen width is used as the list's width.
     */
    private void moveToCenter(View tag, RecyclerView recyclerView) {
        // Without an attached activity there is no window service to measure the display.
        if (getActivity() == null) return;
        //将选中的tag移动到屏幕中间
        int[] location = new int[2];
        tag.getLocationOnScreen(location);
        int x = location[0];
        int tagWidth = tag.getWidth();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        int parentWidth = outMetrics.widthPixels;
        int center = parentWidth / 2;
        int cx = x - center + tagWidth / 2;
        recyclerView.smoothScrollBy(cx, 0);
    }

    /**
     * 跳到指定位置
     *
     * @param tag 素材分类名
     */
    private void moveToSection(String tag) {
        // getIndex returns the start position passed when the section was built in
        // onLoadingSuccess; offset 0 puts that row at the top of the grid.
        if (materialsAdapter.getItemCount() > 0) {
            MaterialsSection section = (MaterialsSection) materialsAdapter.getSection(tag);
            if (section != null) {
                int sectPosition = section.getIndex();
                if (sectPosition < materialsAdapter.getItemCount()) {
                    GridLayoutManager layoutManager = (GridLayoutManager) rvMaterials.getLayoutManager();
                    if (layoutManager == null) return;
                    layoutManager.scrollToPositionWithOffset(sectPosition, 0);
                }
            }
        }
    }

    /**
     * Rebuilds every section from the result; each section's start position is the running total
     * of the earlier sections' sizes.
     */
    private void onLoadingSuccess(MaterialResult materialResult) {
        loadingView.setVisibility(View.GONE);
        llList.setVisibility(View.VISIBLE);
        materialTypeAdapter.addAll(materialResult.getTypeList());
        materialsAdapter.removeAllSections();
        int index = 0;
        indexes.clear();
        int i = 1;
        for (Map.Entry<String, List<MaterialListBean.DataBean>> map : materialResult.getMaterialList().entrySet()) {
            indexes.put(map.getKey(), index);
            // i equals the map size only for the last entry, so only the final section is flagged
            // as last.
            MaterialsSection section = new MaterialsSection(materialsAdapter, i == materialResult.getMaterialList().size(), map.getKey(), index, map.getValue(), callBack);
            // The host activity is cast to MediaListAdapter.IAdapterListener, so it must implement
            // that interface or this throws ClassCastException.
            section.setIAdapterListener((MediaListAdapter.IAdapterListener) getActivity());
            materialsAdapter.addSection(map.getKey(), section);
            // In this library a section occupies a header row, a footer row and its items.
            // Example: sections of 4 and 3 items start at 0 and 6.
            index += 2 + map.getValue().size();
            i++;
        }
        // A single full refresh after all sections have been added.
        materialsAdapter.notifyDataSetChanged();

    }


    /**
     * Lets the host stop a request that is still in flight.
     */
    public void cancel() {
        if (materialRepoUseCase != null) {
            materialRepoUseCase.cancel();
        }
    }

    public void setCallBack(MaterialsSection.CallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view exists by now, so a load can start if the fragment is also visible.
        isViewInitiated = true;
        prepareLoadData(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mRoot = LayoutInflater.from(getContext()).inflate(R.layout.fragment_materials, container, false);
        return mRoot;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Covers show and hide transactions, where onResume is not called again.
        isVisibleToUser = !hidden;
        if (!hidden) {
            prepareLoadData(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming counts as visible; prepareLoadData still loads only once.
        isVisibleToUser = true;
        prepareLoadData(false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llList = (LinearLayout) $(R.id.ll_list);
        loadingFailedView = $(R.id.view_loading_failed);
        loadingView = (LottieAnimationView) $(R.id.loading);
        $(R.id.tv_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Retries directly, bypassing the isDataInitiated gate, which a failed first load
                // has already set.
                loadData();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rvMaterialType = (RecyclerView) $(R.id.rv_material_type);
        rvMaterialType.setAdapter(materialTypeAdapter);
        materialTypeAdapter.setOnItemClickListener(new MaterialTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, MaterialTypeListBean.DataBean item) {
                menuToCenter(view, position);
                // Set before the jump so the scroll event it triggers does not re-select the menu
                // through autoChecked.
                menuScrollByUser = true;
                moveToSection(item.getName());
                // Clears the flag in case the jump causes no scroll event, for example when the
                // section is already at the top.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        menuScrollByUser = false;
                    }
                }, 100);
                StatTracker.INSTANCE.trackClick(new SensorsEvents.MaterialType(item.getName()));
            }
        });
        rvMaterialType.addItemDecoration(new MaterialTypeAdapter.ItemDecoration());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        rvMaterialType.setLayoutManager(linearLayoutManager);

        rvMaterials = (RecyclerView) $(R.id.rv_material);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // In this library types 0 and 1 are section headers and footers; they span all 3
                // columns, and every item takes one cell.
                int type = materialsAdapter.getSectionItemViewType(position);
                if (type == 0 || type == 1) {
                    return 3;
                }
                return 1;
            }
        });
        rvMaterials.addItemDecoration(new DividerItemDecoration(getContext()) {

            @Nullable
            @Override
            public Divider getDivider(int itemPosition) {
                try {
                    // Full-width header and footer rows get an empty divider; grid cells get side
                    // lines of 5 and a bottom line of 9.
                    int sectionViewType = materialsAdapter.getSectionItemViewType(itemPosition);
                    if (sectionViewType == 0 || sectionViewType == 1) {
                        return new DividerBuilder().create();
                    } else {
                        return new DividerBuilder()
                                .setLeftSideLine(true, 0, 5f, 0, 0)
                                .setRightSideLine(true, 0, 5f, 0, 0)
                                .setBottomSideLine(true, 0, 9f, 0, 0)
                                .create();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reached only when the view type lookup throws, and then draws no divider.
                return new DividerBuilder().create();
            }
        });
        rvMaterials.setLayoutManager(gridLayoutManager);
        rvMaterials.setAdapter(materialsAdapter);
        materialRepoUseCase.setCallBack(new MaterialRepoUseCase.CallBack() {
            @Override
            public void onFailed() {
                // Hides the list and the spinner so that only the failed view, with its reload
                // button, remains.
                loadingView.setVisibility(View.GONE);
                loadingFailedView.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
            }

            @Override
            public void onStart() {
                loadingView.setVisibility(View.VISIBLE);
                llList.setVisibility(View.GONE);
                loadingFailedView.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(MaterialResult materialResult) {
                onLoadingSuccess(materialResult);
            }
        });

        // 标记网格视图 最上面一个item
        rvMaterials.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Consumes the first scroll after a menu click, which is the jump itself.
                if (menuScrollByUser) {
                    menuScrollByUser = false;
                    return;
                }
                RecyclerView.LayoutManager layoutManager = rvMaterials.getLayoutManager();
                if (layoutManager instanceof GridLayoutManager) {
                    int position = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();
                    // Selects only when the first visible position is exactly a section start;
                    // positions inside a section leave the selection unchanged.
                    for (Map.Entry<String, Integer> next : indexes.entrySet()) {
                        if (position == next.getValue()) {
                            autoChecked(next.getKey());
                            break;
                        }
                    }
                }
            }
        });

    }

    private void prepareLoadData(boolean forceUpdate) {
        // Every caller passes false, so one request is made per fragment instance. isDataInitiated
        // is set when the request starts rather than on success, so a failed load is retried only
        // through the reload button.
        if (isVisibleToUser && isViewInitiated && (!isDataInitiated || forceUpdate)) {

            loadData();
            isDataInitiated = true;
        }
    }
}
