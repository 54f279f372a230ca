// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

/**
 * A range in milliseconds repeated count times, each repeat lasting duration.
 */
public class TimeRange {
    private final int count;
    private final int start;
    private final int end;
    private final int duration;

    public TimeRange(int start, int end, int count, int duration) {
        this.start = start;
        this.end = end;
        this.count = count;
        this.duration = duration;
    }

    public int getCount() {
        return count;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getDuration() {
        return duration;
    }
}
