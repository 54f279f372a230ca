/*
 * Strategy that picks a grid column count for a RecyclerView.
 */
package com.solnero.lansongfunc.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class GridSpanCalculator {

    /**
     * 网格列数计算
     */
    public abstract int getSpanCountFor(RecyclerView recyclerView);
}
