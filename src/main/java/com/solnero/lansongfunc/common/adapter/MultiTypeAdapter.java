/*
 * Composite adapter that gives each distinct section class its own block of 1000 positions and
 * finds the section for a position by its block. Sections are flattened together with their parent
 * chains before registration.
 */
package com.solnero.lansongfunc.common.adapter;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 多样式 Adapter 复合体
 */
public class MultiTypeAdapter extends BaseSectionAdapter {

    /**
     * Static, so class-to-index entries are shared by every instance and kept for the process's
     * life.
     */
    private static SparseArray<String> itemTypes = new SparseArray<>();


    public MultiTypeAdapter(RecyclerViewAdapter recyclerViewAdapter, AdapterSection... sections) {
        super(recyclerViewAdapter);
        setSections(sections);

    }

    @Override
    public AdapterSection getSection(int position) {

        // Example: position 2015 divided by 1000 gives index 2, the third registered class.
        int mapIndex =  position / 1000;
        AdapterSection holderSection = findSectionByClassName(itemTypes.get(mapIndex));
        if (holderSection != null) {
            return holderSection;
        } else {
            throw new RuntimeException("After the data changes, must be called notifyXXX");
        }
    }


    private void collectWithParents(AdapterSection section, List<AdapterSection> result) {
        if (section == null) {
            return;
        }
        // The section is added before its parents; a parent shared by two sections is added twice.
        result.add(section);
        collectWithParents(section.getParent(), result);
    }


    @Override
    protected List<AdapterSection> flattenItems(AdapterSection... sections) {
        List<AdapterSection> flatSectionList = new ArrayList<>();
        for (AdapterSection adapterModel : sections) {
            this.collectWithParents(adapterModel, flatSectionList);
        }
        return flatSectionList;
    }


    /**
     * 注册类型
     */
    @Override
    protected void registerItemType(AdapterSection section) {

        String keyName = section.getClass().getName();
        int indexOfValue = itemTypes.indexOfValue(section.getClass().getName());
        if (indexOfValue == -1) {
            // Keys are added as 0, 1, 2 in order, so the current size is the next free index.
            indexOfValue = itemTypes.size();
            itemTypes.put(indexOfValue, keyName);
        }
        // 每种类型占用 1000 个位置区间
        section.setPositionOffset(indexOfValue * 1000);
    }


    @Override
    protected void onAttachedToAdapter() {
    }
}
