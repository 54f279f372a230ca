package com.pelvovik.model;

import com.alvaza.exception.InvalidArgumentException;
import com.alvaza.models.MediaObject;
import com.alvaza.models.VisualFilterConfig;
import com.pelvovik.utils.EditValueUtils;
import com.pelvovik.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One picture-in-picture layer: its media (whose timeline range, in seconds, places it on the
 * video), the cutout (chroma key) applied to it, and its cover image. Start and end are in ms.
 */
public class CollageInfo implements Cloneable {

    private static int sNextId = 1;

    private int mId;
    private MediaObject mMediaObject;
    private VisualFilterConfig mCutout;
    private String mCover;

    /**
     * @param mediaObject the layer's media, its timeline range already set
     * @param cutout      the chroma key on it, or null
     * @param cover       a cover image path, or null
     */
    public CollageInfo(MediaObject mediaObject, VisualFilterConfig cutout, String cover) {
        mId = nextId();
        mCover = cover;
        setMedia(mediaObject, cutout);
    }

    private static synchronized int nextId() {
        return sNextId++;
    }

    /**
     * A restored layer's id: the ones handed out next follow it.
     */
    public static synchronized void takeId(int id) {
        sNextId = Math.max(sNextId, id + 1);
    }

    public int getId() {
        return mId;
    }

    public String getCover() {
        return mCover;
    }

    public MediaObject getMediaObject() {
        return mMediaObject;
    }

    /**
     * Replaces the media (e.g. a replaced clip); a non-null cutout is applied to it.
     */
    public void setMedia(MediaObject mediaObject, VisualFilterConfig cutout) {
        mMediaObject = mediaObject;
        mCutout = null;
        if (cutout != null) {
            changeFilter(cutout);
        }
    }

    /**
     * @return the timeline start in ms
     */
    public int getStart() {
        return mMediaObject == null ? 0 : Utils.s2ms(mMediaObject.getTimelineFrom());
    }

    /**
     * @return the timeline end in ms
     */
    public int getEnd() {
        return mMediaObject == null ? 0 : Utils.s2ms(mMediaObject.getTimelineTo());
    }

    /**
     * Puts the chroma key on the media in place of any earlier one; other filters stay.
     */
    public void changeFilter(VisualFilterConfig cutout) {
        if (mMediaObject == null) {
            return;
        }
        List<VisualFilterConfig> list = withoutCutout();
        list.add(cutout);
        try {
            mMediaObject.changeFilterList(list);
            mCutout = cutout;
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes the chroma key off the media; other filters stay.
     */
    public void removeCutout() {
        if (mMediaObject == null) {
            return;
        }
        try {
            mMediaObject.changeFilterList(withoutCutout());
            mCutout = null;
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    public VisualFilterConfig getCutout() {
        return mCutout;
    }

    private List<VisualFilterConfig> withoutCutout() {
        List<VisualFilterConfig> list = new ArrayList<>();
        List<VisualFilterConfig> current = mMediaObject.getFilterList();
        if (current != null) {
            for (VisualFilterConfig config : current) {
                if (!(config instanceof VisualFilterConfig.ChromaKey)) {
                    list.add(config);
                }
            }
        }
        return list;
    }

    /**
     * Keeps the part of the layer between two timeline times (s): the trim moves with a start
     * before the current end (a split, or a left handle in or out), and a start at or after the
     * current end (a copy placed behind) keeps the trim.
     */
    public void updateTrimTime(float lineStart, float lineEnd) {
        if (mMediaObject == null || lineEnd <= lineStart) {
            return;
        }
        float from = mMediaObject.getTimelineFrom(), to = mMediaObject.getTimelineTo();
        float speed = mMediaObject.getSpeed() <= 0 ? 1 : mMediaObject.getSpeed();
        float trimStart = mMediaObject.getTrimStart();
        if (lineStart < to) {
            trimStart += (lineStart - from) * speed;
        }
        mMediaObject.setTimelineRange(lineStart, lineEnd);
        // After setTimelineRange, which makes a video's trim end follow the timeline length
        // whatever the speed: the trim is the timeline length times the speed.
        if (!Utils.isImage(mMediaObject)) {
            mMediaObject.setTimeRange(trimStart, trimStart + (lineEnd - lineStart) * speed);
        }
    }

    /**
     * Moves the layer on the timeline (s) without changing what part of the media it shows.
     */
    public void updateLineTime(float lineStart, float lineEnd) {
        if (mMediaObject != null && lineEnd > lineStart) {
            float trimStart = mMediaObject.getTrimStart(), trimEnd = mMediaObject.getTrimEnd();
            mMediaObject.setTimelineRange(lineStart, lineEnd);
            // setTimelineRange makes a video's trim end follow the timeline length: the trim stays.
            mMediaObject.setTimeRange(trimStart, trimEnd);
        }
    }

    /**
     * Spans the layer over a whole range (s), e.g. a watermark over the video; an image lasts the
     * range.
     */
    public void fixMediaLine(float lineStart, float lineEnd) {
        if (mMediaObject == null || lineEnd <= lineStart) {
            return;
        }
        if (Utils.isImage(mMediaObject)) {
            mMediaObject.setIntrinsicDuration(lineEnd - lineStart);
            mMediaObject.setTimeRange(0, lineEnd - lineStart);
        }
        mMediaObject.setTimelineRange(lineStart, lineEnd);
    }

    /**
     * Applies a new speed: the layer's timeline length becomes the trimmed length divided by
     * the speed; one that starts before maxEnd (s) ends no later than it, and a layer cut there
     * keeps its slot times the speed.
     */
    public void updateSpeed(float speed, float maxEnd) {
        if (mMediaObject == null || speed <= 0) {
            return;
        }
        mMediaObject.setSpeed(speed);
        float from = mMediaObject.getTimelineFrom();
        float trimStart = mMediaObject.getTrimStart(), trimEnd = mMediaObject.getTrimEnd();
        float length = (trimEnd - trimStart) / speed;
        float to = from < maxEnd ? Math.min(maxEnd, from + length) : from + length;
        mMediaObject.setTimelineRange(from, to);
        // setTimelineRange makes a video's trim end follow the timeline length: the trim stays,
        // cut to the slot times the speed when maxEnd cuts the slot.
        mMediaObject.setTimeRange(trimStart, Math.min(trimEnd, trimStart + (to - from) * speed));
    }

    /**
     * Source times (ms) of the timeline thumbnails, one per PIP tile from the media's start to
     * its trim end (tiles before the trim start are drawn off the row's left edge).
     */
    public ArrayList<Integer> getTime() {
        ArrayList<Integer> list = new ArrayList<>();
        if (mMediaObject == null) {
            return list;
        }
        int realTime = (int) (Utils.s2ms(EditValueUtils.ITEM_TIME) * (EditValueUtils.PIP_WIDTH * 1f / EditValueUtils.THUMB_WIDTH));
        int end = Utils.s2ms(mMediaObject.getTrimEnd());
        if (end <= 0 || Utils.isImage(mMediaObject)) {
            list.add(0);
            return list;
        }
        for (int t = 0; t < end; t += Math.max(realTime, 1)) {
            list.add(t);
        }
        list.add(end);
        return list;
    }

    /**
     * @return the source time (ms) the thumbnail at time shows, within the media
     */
    public int getThumbTime(int time) {
        if (mMediaObject == null || Utils.isImage(mMediaObject)) {
            return 0;
        }
        int duration = Utils.s2ms(mMediaObject.getIntrinsicDuration());
        return duration > 0 ? Math.max(0, Math.min(time, duration)) : Math.max(0, time);
    }

    /**
     * @return the thumbnail cache key for time: the media path and the source time
     */
    public String getKey(int time) {
        String path = mMediaObject == null ? "" : mMediaObject.getMediaPath();
        return path + "_pip_" + getThumbTime(time);
    }

    /**
     * A copy with its own media and id.
     */
    @Override
    public CollageInfo clone() {
        try {
            CollageInfo info = (CollageInfo) super.clone();
            info.mId = nextId();
            if (mMediaObject != null) {
                info.mMediaObject = mMediaObject.clone();
            }
            return info;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
