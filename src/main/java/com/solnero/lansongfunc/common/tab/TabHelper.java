package com.solnero.lansongfunc.common.tab;

import androidx.viewpager.widget.ViewPager;

/**
 * Binds a MagicIndicator to the pager of its tabs.
 */
public class TabHelper {
    public static void bind(MagicIndicator magicIndicator, ViewPager viewPager) {
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }
}
