package com.pelvovik.itemdecoration;

/**
 * One side of a Divider. Sizes are in dp; the paddings shorten the line at its start and end.
 */
public class SideLine {

    private final boolean isHave;
    private final int color;
    private final float widthDp;
    private final float startPaddingDp;
    private final float endPaddingDp;

    public SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }

    public boolean isHave() {
        return isHave;
    }

    public int getColor() {
        return color;
    }

    public float getWidthDp() {
        return widthDp;
    }

    public float getStartPaddingDp() {
        return startPaddingDp;
    }

    public float getEndPaddingDp() {
        return endPaddingDp;
    }
}
