/*
 * Builds a scrollable row of CircleView swatches, one per entry in a fixed colour table, and
 * remembers which one was tapped last. Each swatch's click handler stores its index in mPosition
 * and passes the colour and index to the listener from setColorChangedListener. getColor reads the
 * same table at the stored index, so it returns the first entry until the first tap.
 */
package com.pelvovik.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A horizontal row of colour swatches; a tap chooses one and tells the listener.
 */
public class ColorDragScrollView extends HorizontalScrollView {

    /**
     * The order of this table defines the positions that are stored in mPosition and passed to the
     * listener.
     */
    private static final int[] COLORS = {Color.WHITE, Color.BLACK, Color.RED, 0xFFFF9800, Color.YELLOW,
            Color.GREEN, Color.CYAN, Color.BLUE, 0xFF9C27B0, Color.GRAY};

    private int mPosition;
    private ColorPicker.IColorListener mListener;

    public ColorDragScrollView(Context context) {
        this(context, null);
    }

    public ColorDragScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout row = new LinearLayout(context);
        // Swatches are 32dp, and quarter-size margins on each side leave 16dp between neighbours.
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < COLORS.length; i++) {
            CircleView swatch = new CircleView(context);
            swatch.setColor(COLORS[i]);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 4;
            // This final copy of the loop index is what the click listener captures.
            final int position = i;
            swatch.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPosition = position;
                    // A tap made before any listener is set still changes the selection; it just
                    // goes unreported.
                    if (mListener != null)
                        mListener.getColor(COLORS[position], position);
                }
            });
            row.addView(swatch, lp);
        }
        // The row is the scroll view's single child, which is the one child HorizontalScrollView
        // allows.
        addView(row);
    }

    public int getColor() {
        return COLORS[mPosition];
    }

    public void setColorChangedListener(ColorPicker.IColorListener listener) {
        mListener = listener;
    }
}
