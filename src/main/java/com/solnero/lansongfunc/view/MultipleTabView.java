/*
 * Shows four text tabs from a layout, with a selection bar that slides under the chosen tab and
 * three separator views that hide next to it. A click or setSelectIndex goes through selectTab,
 * which marks the tab selected, tells the listener and animates the bar. The bar's position and
 * width both use a quarter of the measured width, which onMeasure sets. The constructor selects
 * index 0 before any listener can be set.
 */
package com.solnero.lansongfunc.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

public class MultipleTabView extends FrameLayout {

    private int selectIndex;
    /**
     * Holds the full measured width despite its name; each tab slot is a quarter of it.
     */
    private float tabWidth;
    private List<TextView> tabs = new ArrayList<>();

    /**
     * Three views; animateIndicator hides the ones at index - 1 and index.
     */
    private List<View> tabViews = new ArrayList<>();

    private View selectView;
    private ObjectAnimator selectAnimator;
    private TabChangeListener tabListener;

    /**
     * Marks only the chosen tab selected and notifies the listener before the bar moves; it runs
     * even when the index is already selected.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == index);
        }
        this.selectIndex = index;
        if (tabListener != null) {
            tabListener.onTabSelected(index);
        }
        animateIndicator(selectIndex);
    }


    public MultipleTabView(Context context) {
        super(context);
        initViews();
    }

    public MultipleTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public MultipleTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // The layout must provide view_select, tab0 to tab3 and view0 to view2; the lists take
        // them in that order.
        LayoutInflater.from(getContext()).inflate(R.layout.sdk_view_multiple_tab, this);
        selectView = findViewById(R.id.view_select);
        tabs.add((TextView) findViewById(R.id.tab0));
        tabs.add((TextView) findViewById(R.id.tab1));
        tabs.add((TextView) findViewById(R.id.tab2));
        tabs.add((TextView) findViewById(R.id.tab3));

        tabViews.add(findViewById(R.id.view0));
        tabViews.add(findViewById(R.id.view1));
        tabViews.add(findViewById(R.id.view2));

        bindTabClicks();
        selectTab(selectIndex);
    }

    private void bindTabClicks() {
        for (int i = 0; i < tabs.size(); i++) {
            // Copies the loop index so each listener selects its own tab, then reports the click
            // to the analytics helper.
            final int index = i;
            tabs.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    selectTab(index);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }
    }

    private void animateIndicator(int selectIndex) {
        float start = selectView.getTranslationX();
        // tabWidth is 0 until the first measure, so a selection made before then leaves the
        // indicator at 0 until onMeasure moves it into place.
        float end = tabWidth / 4 * selectIndex;

        // Cancelling a running slide stops it where it is; start was read first, so the new slide
        // continues from that point.
        if (selectAnimator != null) {
            if (selectAnimator.isRunning()) {
                selectAnimator.cancel();
            }
        }
        selectAnimator = ObjectAnimator.ofFloat(selectView, "translationX", start, end).setDuration(200);
        selectAnimator.start();

        // 按钮滑动时
        for (int i = 0; i < tabViews.size(); i++) {
            // Hides the views where i == index or i == index - 1 and shows the rest: selecting tab
            // 2 hides view1 and view2 and shows view0, while tab 0 hides only view0.
            int mark = selectIndex - i;
            // 选中按钮两侧的视图隐藏
            if (mark == 1 || mark == 0) {
                tabViews.get(i).setVisibility(View.INVISIBLE);
            } else {
                tabViews.get(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 禁用某个tab
     */
    public void disableTab(int index) {
        if (index < 0 || index >= tabs.size()) {
            return;
        }
        // A disabled TextView ignores touch clicks, but setSelectIndex can still select it.
        tabs.get(index).setEnabled(false);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        float width = getMeasuredWidth();
        // On a width change, the running slide is cancelled and the bar jumps to its slot, because
        // the animation's end was computed with the old width.
        if (width != tabWidth) {
            tabWidth = width;
            if (selectAnimator != null) {
                selectAnimator.cancel();
            }
            selectView.setTranslationX(tabWidth / 4 * selectIndex);
        }
        int height = selectView.getMeasuredHeight();
        // Re-measures the bar to exactly one slot wide while keeping the height the layout pass
        // gave it.
        selectView.measure(MeasureSpec.makeMeasureSpec((int) (tabWidth / 4), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setData(List<String> data) {
        // Only a list of exactly four titles is applied; anything else is ignored.
        if (data == null || data.size() != 4) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setText(data.get(i));
        }
    }

    public void setOnTabChangeListener(TabChangeListener listener) {
        this.tabListener = listener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectTab(selectIndex);
    }


    public interface TabChangeListener {
        void onTabSelected(int index);
    }
}
