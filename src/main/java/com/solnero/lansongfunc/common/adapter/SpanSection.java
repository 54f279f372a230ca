/*
 * Section base for grid layouts.
 */
package com.solnero.lansongfunc.common.adapter;

/**
 * 此 Model 中的视图采用网格布局
 */
public abstract class SpanSection<T> extends AdapterSection<T> {


    /**
     * Widens access to protected so subclasses in other packages can override it.
     */
    @Override
    protected int getSpanCount(int position) {
      return super.getSpanCount(position);
    }
}
