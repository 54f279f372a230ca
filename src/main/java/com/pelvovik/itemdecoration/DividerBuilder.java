/*
 * Collects up to four SideLine values through chained setters and turns them into a Divider in
 * create. Each side never set is filled with an absent line, so a built Divider never holds null.
 */
package com.pelvovik.itemdecoration;

/**
 * Makes a Divider; a side not set has no line.
 */
public class DividerBuilder {

    private SideLine leftSideLine;
    private SideLine topSideLine;
    private SideLine rightSideLine;
    private SideLine bottomSideLine;

    /**
     * Each call replaces this side with a new SideLine; with isHave false the side takes no offset
     * and draws nothing, whatever the colour, width and paddings are.
     */
    public DividerBuilder setLeftSideLine(boolean isHave, int color, float widthDp,
                                          float startPaddingDp, float endPaddingDp) {
        leftSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setTopSideLine(boolean isHave, int color, float widthDp,
                                         float startPaddingDp, float endPaddingDp) {
        topSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setRightSideLine(boolean isHave, int color, float widthDp,
                                           float startPaddingDp, float endPaddingDp) {
        rightSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public DividerBuilder setBottomSideLine(boolean isHave, int color, float widthDp,
                                            float startPaddingDp, float endPaddingDp) {
        bottomSideLine = new SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /**
     * Can be called more than once; later setters replace fields rather than change existing
     * SideLine objects, so a Divider already made keeps its lines.
     */
    public Divider create() {
        return new Divider(orNone(leftSideLine), orNone(topSideLine), orNone(rightSideLine),
                orNone(bottomSideLine));
    }

    /**
     * A fresh absent side, with isHave false and every size 0, which DividerItemDecoration treats
     * as width 0 and skips when drawing.
     */
    private static SideLine orNone(SideLine line) {
        return line != null ? line : new SideLine(false, 0, 0, 0, 0);
    }
}
