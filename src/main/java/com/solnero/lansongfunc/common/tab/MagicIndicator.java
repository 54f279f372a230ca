/*
 * Frame that holds one CommonNavigator and forwards pager events to it; without a navigator the
 * events are dropped.
 */
package com.solnero.lansongfunc.common.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.CommonNavigator;

/**
 * Hosts a tab navigator and passes the pager's scroll events to it.
 */
public class MagicIndicator extends FrameLayout {
    private CommonNavigator navigator;

    public MagicIndicator(Context context) {
        super(context);
    }

    public MagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNavigator getNavigator() {
        return navigator;
    }

    public void setNavigator(CommonNavigator navigator) {
        // Setting the same navigator again leaves it and its views as they are.
        if (this.navigator == navigator) return;
        removeAllViews();
        this.navigator = navigator;
        if (navigator != null) {
            // build runs after the navigator is attached, since CommonNavigator.setAdapter only
            // builds once it has a parent; passing null just clears the frame.
            addView(navigator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            navigator.build();
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The pixel offset is not passed on; the navigator works from the position and the
        // fraction only.
        if (navigator != null) navigator.onPageScrolled(position, positionOffset);
    }

    public void onPageSelected(int position) {
        if (navigator != null) navigator.onPageSelected(position);
    }
}
