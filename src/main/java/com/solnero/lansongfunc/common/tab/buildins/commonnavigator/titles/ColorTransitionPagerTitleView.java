/*
 * Tab title text view that switches its text colour between two stored colours as the navigator
 * selects or deselects it.
 */
package com.solnero.lansongfunc.common.tab.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.solnero.lansongfunc.common.tab.buildins.commonnavigator.base.IPagerTitleView;

/**
 * A tab title in the selected colour on its page and the normal colour elsewhere.
 */
public class ColorTransitionPagerTitleView extends AppCompatTextView implements IPagerTitleView {
    /**
     * Both colours are 0 until set, which is a transparent text colour.
     */
    private int normalColor;
    private int selectedColor;

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
        // Centred single-line text keeps each title one row high.
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        // The setters do not repaint; a colour applies at the next onSelected or onDeselected.
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(selectedColor);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(normalColor);
    }
}
