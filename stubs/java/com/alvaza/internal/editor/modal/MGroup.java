// Stand-in for the native editor core's clip model, whose library can't be had.
package com.alvaza.internal.editor.modal;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of visuals played as one item of the timeline, with the play-mode switches the editor
 * reads.
 */
public class MGroup extends VisualM {
    private static final long FLAG_SEQUENTIAL = 1L << 20;
    private static final long FLAG_MEDIA_GROUP = 1L << 21;
    private static final long FLAG_ANIMATION_GROUP = 1L << 22;
    private static final long FLAG_LINKED = 1L << 23;
    private static final long FLAG_LOOPING = 1L << 24;
    private static final long FLAG_MULTI_SEGMENT = 1L << 25;
    private static final long FLAG_SINGLE_SEGMENT = 1L << 26;
    private static final long FLAG_CUSTOM_DRAWN = 1L << 27;
    private static final long FLAG_OVERLAY = 1L << 28;

    private final List<VisualM> members = new ArrayList<>();
    private String tag;
    private ImageObject media;
    private float ratio;
    private int timelineStart;
    private int timelineEnd;

    public MGroup() {
    }

    public MGroup(VisualM member) {
        add(member);
    }

    public MGroup(List<? extends VisualM> list) {
        if (list != null) {
            for (VisualM member : list) {
                add(member);
            }
        }
    }

    public synchronized MGroup add(VisualM member) {
        if (member != null && !members.contains(member)) {
            members.add(member);
            member.setGroup(this);
        }
        return this;
    }

    public synchronized boolean remove(VisualM member) {
        return members.remove(member);
    }

    public synchronized VisualM get(int index) {
        return members.get(index);
    }

    public synchronized int size() {
        return members.size();
    }

    public VisualM getItem(int index) {
        return get(index);
    }

    public MGroup addMember(ImageObject member) {
        return add(member);
    }

    /**
     * Puts member in front of before, or at the end when before is not in the group.
     */
    public synchronized MGroup insertBefore(ImageObject member, VisualM before) {
        if (member != null && !members.contains(member)) {
            int index = members.indexOf(before);
            members.add(index < 0 ? members.size() : index, member);
            member.setGroup(this);
        }
        return this;
    }

    /**
     * The media the group shows; it becomes the group's first member.
     */
    public synchronized void setMedia(ImageObject media) {
        media = media;
        if (media != null && !members.contains(media)) {
            insertBefore(media, members.isEmpty() ? null : members.get(0));
        }
    }

    public ImageObject getMedia() {
        return media;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public float getRatio() {
        return ratio;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Where the group sits on the timeline of its parent, in ms.
     */
    public void setTimeline(int start, int end) {
        timelineStart = start;
        timelineEnd = end;
        updateState.mark(1L);
    }

    public void setTimelineRange(int start, int end) {
        setTimeline(start, end);
    }

    private void switchFlag(long flag, boolean on) {
        if (on) {
            setFlag(flag);
        } else {
            clearFlag(flag);
        }
        updateState.mark(1L);
    }

    public void setSequential(boolean on) {
        switchFlag(FLAG_SEQUENTIAL, on);
    }

    public void setMediaGroup(boolean on) {
        switchFlag(FLAG_MEDIA_GROUP, on);
    }

    public void setAnimationGroup(boolean on) {
        switchFlag(FLAG_ANIMATION_GROUP, on);
    }

    public void setLinked(boolean on) {
        switchFlag(FLAG_LINKED, on);
    }

    public void setLooping(boolean on) {
        switchFlag(FLAG_LOOPING, on);
    }

    public void setMultiSegment(boolean on) {
        switchFlag(FLAG_MULTI_SEGMENT, on);
    }

    public void setSingleSegment(boolean on) {
        switchFlag(FLAG_SINGLE_SEGMENT, on);
    }

    public void setCustomDrawn(boolean on) {
        switchFlag(FLAG_CUSTOM_DRAWN, on);
    }

    public void setOverlay(boolean on) {
        switchFlag(FLAG_OVERLAY, on);
    }

    /**
     * Releases the members and empties the group.
     */
    public synchronized void recycle() {
        List<VisualM> copy = new ArrayList<>(members);
        members.clear();
        for (VisualM member : copy) {
            member.release();
        }
    }

    @Override
    public void release() {
        recycle();
        super.release();
    }
}
