// Stand-in for the AlvaZa editor core's sink interface, which can't be had: what timeline items
// are added to, a preview view or an export editor.
package com.alvaza.internal.editor;

import com.alvaza.internal.editor.modal.M;

public interface EditorSink {
    boolean addClip(M clip);

    /**
     * The timeline's length so far, in ms.
     */
    int getPlaybackState();

    /**
     * Visuals, effects and descriptors are clips of the sink's timeline.
     */
    default boolean addVisual(M item) {
        return addClip(item);
    }
}
