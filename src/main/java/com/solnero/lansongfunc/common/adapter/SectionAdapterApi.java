/*
 * Contract for a composite adapter that maps global list positions to sections, view types, spans
 * and view holders.
 */
package com.solnero.lansongfunc.common.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Compound Adapter Component
 */
public interface SectionAdapterApi {

    /**
     * 段
     */
    AdapterSection getSection(int position);

    AdapterSection getSectionOrNull(int position);

    /**
     * 取相对位置
     */
    int getPositionInSection(AdapterSection model, int position);


    BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType);

    void onBindViewHolder(BaseViewHolder viewHolder, int position);

    int getSize();

    /**
     * 获取类型
     */
    int getSectionType(int position);

    boolean isHeaderPosition(int globalPosition);

    void setupLayoutManager(RecyclerView.LayoutManager layoutManager);


    int getItemSpanSize(int position);


    int getSpanCountAt(int position);

}
