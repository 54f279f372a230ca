package com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base;

import android.view.View;

import java.util.List;

/**
 * Marks the current tab; given the title views and the pager's scroll position.
 */
public interface IPagerIndicator {
    void onPageScrolled(List<View> titleViews, int position, float positionOffset);
}
