/*
 * View contract for the trim screen: edge visibility, seek enabling, the mode tab, the thumbnail
 * strip and the start, stop and length labels.
 */
package app.trim;

import com.solnero.lansongfunc.view.TabView;
import com.solnero.lansongfunc.view.ThumbnailView;

import app.base.ExportView;

public interface TrimView extends ExportView {

    /**
     * Shows or hides each end of the trim range.
     */
    void setTrimEdges(boolean leftEdge, boolean rightEdge);

    void setSeekEnabled(boolean enable);

    TabView getTabView();

    ThumbnailView getThumbnailView();

    /**
     * Receives already-formatted times.
     */
    void showTrimTimes(String start, String stop, String length);

}
