/*
 * Callbacks through which a section reports changes; positions are section-local, with a global
 * start where given.
 */
package com.solnero.lansongfunc.common.adapter;

/**
 * Compound Adapter 活动数据源改变通知
 */
public interface SectionChangeObserver {

    void onItemRemoved(AdapterSection adapterSection, int positionStart, int itemCount);

    void onItemInserted(AdapterSection adapterSection, int positionStart, int itemCount, int globalStart);

    void onItemChanged(AdapterSection adapterSection, int positionStart, int itemCount, int globalStart, Object payload);

    void onAllChanged(AdapterSection adapterSection);
}
