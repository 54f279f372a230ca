// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

/**
 * A caption or sticker layer drawn over the video, placed on the timeline.
 */
public class SEO extends VisualM {

    public SEO() {
    }

    public void setTimelineRange(int start, int end) {
        setTimelineSpan(start, end);
    }
}
