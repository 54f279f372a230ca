package com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base;

/**
 * A tab title; told when its page becomes or stops being the current one.
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
