package com.pelvovik.model.timedata;

import android.graphics.Bitmap;

import com.pelvovik.listener.TimeDataListener;

/**
 * One item of the timeline strip (DataGroupView): its kind (type, the undo mode of its data),
 * name or bitmap, colour, row (level) and range (ms). Dragging changes the range and row here
 * only; apply writes them to the item's data and makes them the saved state that restore goes
 * back to. delete hands the item's index to the listener.
 */
public abstract class TimeDataInfo implements Cloneable {

    private int id;
    private int type;
    private String name;
    private int color;
    private Bitmap bitmap;
    private int level;
    private int realLevel;
    private int timelineStart;
    private int timelineEnd;
    private int oldStart;
    private int oldEnd;
    private int oldLevel;
    private final int index;
    private TimeDataListener listener;

    protected TimeDataInfo(int id, int type, String name, int color, int index, int start, int end, int level) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.color = color;
        this.index = index;
        this.timelineStart = start;
        this.timelineEnd = end;
        this.level = level;
        save();
    }

    /**
     * Writes the range and the row to the item's data.
     *
     * @param overall true when the whole item was moved, false when one edge was trimmed
     */
    protected abstract void onApply(boolean overall);

    public void apply(boolean overall) {
        onApply(overall);
        save();
    }

    /**
     * Goes back to the range and row of the last apply.
     */
    public void restore() {
        timelineStart = oldStart;
        timelineEnd = oldEnd;
        level = oldLevel;
    }

    private void save() {
        oldStart = timelineStart;
        oldEnd = timelineEnd;
        oldLevel = level;
    }

    public void delete() {
        if (listener != null) {
            listener.onDelete(index);
        }
    }

    public void setListener(TimeDataListener listener) {
        this.listener = listener;
    }

    public int getIndex() {
        return index;
    }

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getColor() {
        return color;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getRealLevel() {
        return realLevel;
    }

    /**
     * The row the strip placed the item on; it is the saved row a drag starts from and restore
     * goes back to.
     */
    public void setRealLevel(int realLevel) {
        this.realLevel = realLevel;
        oldLevel = realLevel;
    }

    public int getTimelineStart() {
        return timelineStart;
    }

    public void setTimelineStart(int timelineStart) {
        this.timelineStart = timelineStart;
    }

    public int getTimelineEnd() {
        return timelineEnd;
    }

    public void setTimelineEnd(int timelineEnd) {
        this.timelineEnd = timelineEnd;
    }

    /**
     * Sets the range, ms.
     */
    public void setTimeLine(int start, int end) {
        timelineStart = start;
        timelineEnd = end;
    }

    /**
     * @return the length, ms
     */
    public int getTime() {
        return timelineEnd - timelineStart;
    }

    public int getOldStart() {
        return oldStart;
    }

    public int getOldEnd() {
        return oldEnd;
    }

    public int getOldLevel() {
        return oldLevel;
    }

    @Override
    public TimeDataInfo clone() {
        try {
            return (TimeDataInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
