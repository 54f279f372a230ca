/*
 * Immutable holder that DividerItemDecoration reads for both item offsets and drawing; each getter
 * returns the SideLine given to the constructor, and none is null when the Divider comes from
 * DividerBuilder.
 */
package com.pelvovik.itemdecoration;

/**
 * The four side lines of one item, made with DividerBuilder.
 */
public class Divider {

    private final SideLine leftSideLine;
    private final SideLine topSideLine;
    private final SideLine rightSideLine;
    private final SideLine bottomSideLine;

    /**
     * Package-private, so code outside this package can only get a Divider from
     * DividerBuilder.create.
     */
    Divider(SideLine leftSideLine, SideLine topSideLine, SideLine rightSideLine, SideLine bottomSideLine) {
        this.leftSideLine = leftSideLine;
        this.topSideLine = topSideLine;
        this.rightSideLine = rightSideLine;
        this.bottomSideLine = bottomSideLine;
    }

    public SideLine getLeftSideLine() {
        return leftSideLine;
    }

    public SideLine getTopSideLine() {
        return topSideLine;
    }

    public SideLine getRightSideLine() {
        return rightSideLine;
    }

    public SideLine getBottomSideLine() {
        return bottomSideLine;
    }
}
