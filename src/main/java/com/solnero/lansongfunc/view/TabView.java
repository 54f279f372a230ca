/*
 * Draws a two-option switch: a rounded, theme-coloured indicator sits behind two equal-width
 * labels. Tapping the unselected label slides the indicator under it, recolours both labels and
 * reports the new side to the listener. leftSelected is the single state shared by both click
 * handlers and updateTextColors. onMeasure keeps the indicator at half the width and full height,
 * which is also the distance animateIndicator slides it.
 */
package com.solnero.lansongfunc.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.util.EditorConfig;

import com.lansosdk.videoeditor.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 滚动包含两个Tab选项的指示器
 * <p>
 * 能够通过点击使两个Tab其中一个处于选中状态。
 */
public class TabView extends FrameLayout {
    private View indicator; //显示选中的指示动画控件
    private TextView leftTab, rightTab; //左边和右边的Tab TextView控件
    private boolean leftSelected = true; //左边的Tab是否处于选中状态
    private OnTabChangeListener onTabChangeListener; //Tab切换的监听事件

    public TabView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        indicator = new View(context);
        addView(indicator);
        GradientDrawable indicatorDrawable = new GradientDrawable();
        // The theme colour is read once here, and the drawable keeps that colour for the life of
        // the view.
        indicatorDrawable.setColor(EditorConfig.getThemeColors().getThemeColor());
        indicatorDrawable.setCornerRadius(60);
        indicator.setBackground(indicatorDrawable);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        addView(linearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        leftTab = new TextView(context);
        rightTab = new TextView(context);

        // Width 0 with weight 1 on both tabs splits the row into two equal halves, matching the
        // half-width indicator set in onMeasure.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT);
        params.weight = 1;
        linearLayout.addView(leftTab, params);
        linearLayout.addView(rightTab, params);
        leftTab.setText(R.string.sdk_stay_middle);
        rightTab.setText(R.string.sdk_keep_ends);
        leftTab.setGravity(Gravity.CENTER);
        rightTab.setGravity(Gravity.CENTER);

        GradientDrawable element = new GradientDrawable();
        element.setColor(Color.BLACK);
        element.setCornerRadius(60);
        setBackground(element);
        // Applies the starting colours for leftSelected = true, so the left label starts white and
        // the right one grey.
        updateTextColors();

        leftTab.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tapping the tab that is already selected only records the click: there is no
                // listener call, animation or recolour.
                if (leftSelected) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // The listener is called before the state and visuals change, and it receives the
                // new side as its argument.
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabSelected(true);
                }
                leftSelected = true;
                animateIndicator(true);
                updateTextColors();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        rightTab.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Mirror of the left handler: it is ignored when the right tab is already
                // selected, and otherwise reports false and moves the indicator to the right half.
                if (!leftSelected) {
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                if (onTabChangeListener != null) {
                    onTabChangeListener.onTabSelected(false);
                }
                leftSelected = false;
                animateIndicator(false);
                updateTextColors();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * 改变选中指示位置
     *
     * @param moveLeft 是否滑动到左边的Tab
     */
    private void animateIndicator(boolean moveLeft) {
        // The target translation is 0 for the left half or half the measured width for the right;
        // a 600 px wide view slides the indicator to 300.
        int moveLength = 0;
        if (!moveLeft) {
            moveLength = getMeasuredWidth() / 2;
        }

        // The slide starts from the current translation, so a tap during a running 200 ms
        // animation continues from wherever the indicator is.
        float toX = indicator.getTranslationX();
        ObjectAnimator.ofFloat(indicator, "translationX", toX, moveLength)
                .setDuration(200)
                .start();
    }

    /**
     * 更新Tab文字的颜色
     */
    private void updateTextColors() {
        if (leftSelected) {
            leftTab.setTextColor(Color.WHITE);
            rightTab.setTextColor(Color.parseColor("#808080"));
        } else {
            leftTab.setTextColor(Color.parseColor("#808080"));
            rightTab.setTextColor(Color.WHITE);

        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams layoutParams = indicator.getLayoutParams();
        // Sizing runs after super.onMeasure so the measured size is known, and it is reapplied on
        // every measure pass.
        layoutParams.width = getMeasuredWidth() / 2;
        layoutParams.height = getMeasuredHeight();
        indicator.setLayoutParams(layoutParams);
    }

    /**
     * 设置Tab切换的监听事件
     *
     * @param onTabChangeListener Tab切换的监听事件
     */
    public void setOnTabChangeListener(OnTabChangeListener onTabChangeListener) {
        this.onTabChangeListener = onTabChangeListener;
    }

    public interface OnTabChangeListener {
        void onTabSelected(boolean leftSelected);
    }
}
