// Stand-in for the native editor core's clip model (com.alvaza.internal.editor.modal), whose
// library can't be had: plain Java objects that hold the state the Java face writes; nothing
// native is reached.
package com.alvaza.internal.editor.modal;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base of every item on the editor timeline: an id and a time range in milliseconds.
 */
public class M {
    private static final AtomicInteger IDS = new AtomicInteger(1);

    private final int id;
    private int startTime;
    private int endTime;
    private boolean released;
    private int offsetX;
    private int offsetY;

    public M() {
        id = IDS.getAndIncrement();
    }

    public int getId() {
        return id;
    }

    public int getStartTime() {
        return startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setTimeRange(int start, int end) {
        setTimelineSpan(start, end);
    }

    /**
     * Where the item sits on the output timeline; subclasses that give setTimeRange another
     * meaning still reach it here.
     */
    protected void setTimelineSpan(int start, int end) {
        startTime = start;
        endTime = end;
    }

    public boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }
}
