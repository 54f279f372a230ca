package com.pelvovik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * Horizontal menu row that springs back when pulled past either end.
 */
public class ReboundHScrollView extends HorizontalScrollView {

    public ReboundHScrollView(Context context) {
        super(context);
        init();
    }

    public ReboundHScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReboundHScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOverScrollMode(OVER_SCROLL_ALWAYS);
        setHorizontalScrollBarEnabled(false);
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY,
                                   int scrollRangeX, int scrollRangeY, int maxOverScrollX,
                                   int maxOverScrollY, boolean isTouchEvent) {
        // Lets the row travel up to an eighth of its width past the ends; it returns when released.
        return super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY,
                getWidth() / 8, maxOverScrollY, isTouchEvent);
    }
}
