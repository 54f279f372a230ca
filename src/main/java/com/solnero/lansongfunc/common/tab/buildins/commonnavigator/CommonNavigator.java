/*
 * Builds a tab strip from an adapter: title views in a horizontal row, with the adapter's
 * indicator laid over them in the same frame. The row either fills the width with equal weights or
 * sits inside a horizontal scroll view. build must run after the adapter and layout settings are
 * set, because only setAdapter rebuilds. Pager events arrive through onPageSelected and
 * onPageScrolled: selection marks each title and snaps the indicator, while scrolling moves the
 * indicator. currentIndex survives rebuilds, so the selected tab is kept.
 */
package com.solnero.lansongfunc.common.tab.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.CommonNavigatorAdapter;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerIndicator;
import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tab titles with an indicator drawn over it. In adjust mode the titles share the width
 * equally; otherwise they scroll.
 */
public class CommonNavigator extends FrameLayout {
    /**
     * The adapter's title views must be both Views and IPagerTitleView, since build and
     * onPageSelected cast them.
     */
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private int leftPadding;
    private int rightPadding;
    private int rightMargin;
    /**
     * Kept in adapter index order and passed to the indicator for positioning.
     */
    private final List<View> titleViews = new ArrayList<>();
    private IPagerIndicator indicator;
    /**
     * Last selected page, reapplied after each build.
     */
    private int currentIndex;

    public CommonNavigator(Context context) {
        super(context);
    }

    public CommonNavigatorAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Before the navigator is attached, building waits for MagicIndicator.setNavigator.
        if (getParent() != null) build();
    }

    public boolean isAdjustMode() {
        return adjustMode;
    }

    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    public int getLeftPadding() {
        return leftPadding;
    }

    public void setLeftPadding(int leftPadding) {
        this.leftPadding = leftPadding;
    }

    public int getRightPadding() {
        return rightPadding;
    }

    public void setRightPadding(int rightPadding) {
        this.rightPadding = rightPadding;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public void setRightMargin(int rightMargin) {
        this.rightMargin = rightMargin;
    }

    /** Creates the title views and the indicator from the adapter. */
    public void build() {
        // Clears the previous tree so repeated builds do not stack; a null adapter leaves the view
        // empty.
        removeAllViews();
        titleViews.clear();
        indicator = null;
        if (adapter == null) return;
        LinearLayout titleContainer = new LinearLayout(getContext());
        titleContainer.setOrientation(LinearLayout.HORIZONTAL);
        titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            View title = (View) adapter.getTitleView(getContext(), i);
            // In adjust mode every title gets zero width with weight 1, so all share the row
            // equally; otherwise each takes its own width.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The margin goes between titles only, not after the last one.
            if (i < count - 1) lp.rightMargin = rightMargin;
            titleContainer.addView(title, lp);
            titleViews.add(title);
        }
        FrameLayout content = new FrameLayout(getContext());
        content.addView(titleContainer, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The indicator sits in the same frame as the title row, so the row's left plus a title's
        // left gives the title's position in the indicator's coordinates.
        indicator = adapter.getIndicator(getContext());
        if (indicator instanceof View) {
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
            scrollView.setHorizontalScrollBarEnabled(false);
            // Outside adjust mode the content may be wider than the view, and it scrolls.
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Clamps the saved index to the new count: a saved 5 with 3 titles selects 2; with no
        // titles it selects 0 and nothing is marked.
        onPageSelected(Math.min(currentIndex, Math.max(0, count - 1)));
    }

    public void onPageScrolled(int position, float positionOffset) {
        if (indicator != null) indicator.onPageScrolled(titleViews, position, positionOffset);
    }

    public void onPageSelected(int position) {
        currentIndex = position;
        // Every title is told, so only the title at the position is selected; a position out of
        // range deselects all of them.
        for (int i = 0; i < titleViews.size(); i++) {
            IPagerTitleView title = (IPagerTitleView) titleViews.get(i);
            if (i == position) {
                title.onSelected(i, titleViews.size());
            } else {
                title.onDeselected(i, titleViews.size());
            }
        }
        // Snaps the indicator to the selected title with no offset.
        onPageScrolled(position, 0f);
    }
}
