/*
 * Describes one AE layer and the time spans it appears in, each span stored as start and end
 * progress fractions of a duration. The layer's start and end come from the smallest start
 * progress and largest end progress across its spans, times the layer duration. Layers order by
 * their earliest span start, and hasOverlap checks spans pairwise. getMinStartProgress and
 * getMaxEndProgress cast every span to TimeLineImpl, so the start, end and toString paths need all
 * added spans to be that type.
 */
package com.alvaza.models.internal;

import android.graphics.RectF;

import com.alvaza.models.AEFragmentInfo.LayerCallBack;
import com.alvaza.models.AEFragmentInfo.LayerInfo;
import com.alvaza.models.AEFragmentInfo.LayerType;
import com.alvaza.models.AEFragmentInfo.TimeLine;
import com.alvaza.models.MediaObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class LayerInfoImpl implements LayerInfo, Comparable {
    /**
     * Used by getSortedTimeLines to order spans by start time only.
     */
    private static final Comparator<TimeLine> START_TIME_COMPARATOR = new Comparator<TimeLine>() {
        public int compare(TimeLine item1, TimeLine item2) {
            return Float.compare(item1.getStartTime(), item2.getStartTime());
        }
    };
    private String name;
    private String path;
    private String refId;
    private float duration;
    private List<TimeLine> timeLines;
    private LayerType layerType = LayerType.UNKNOWN;
    private MediaObject mediaObject;
    private float aspectRatio = 1.0f;
    private LayerCallBack callBack;

    public LayerInfoImpl(String name, String path, float duration) {
        this.name = name;
        // The path argument is stored as refId; getPath returns null until setPath.
        this.refId = path;
        this.duration = duration;
        this.timeLines = new ArrayList<>();
    }

    /**
     * Checks every pair of spans; pairs that are equal within the equals tolerance are skipped.
     * The test is strict, so 0..2 and 2..4 only touch and do not overlap.
     */
    public boolean hasOverlap() {
        boolean result = false;
        for (TimeLine currentSection : timeLines) {
            for (TimeLine possibleClashSection : timeLines) {
                if (possibleClashSection.equals(currentSection)) {
                    continue;
                }
                if (currentSection.getStartTime() < possibleClashSection.getEndTime() &&
                        currentSection.getEndTime() > possibleClashSection.getStartTime()) {
                    result = true;
                    break;
                }
            }
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Equal earliest start times yield 0. The result is also 0 when either layer has no
     * timelines.
     */
    public int compareByStartTime(LayerInfoImpl item) {
        TimeLine thisEarliestSection = getEarliestTimeLine();
        TimeLine itemEarliestSection = item.getEarliestTimeLine();

        if ((thisEarliestSection != null) && (itemEarliestSection != null)) {
            if (thisEarliestSection.getStartTime() < itemEarliestSection.getStartTime()) {
                return -1;
            } else if (thisEarliestSection.getStartTime() == itemEarliestSection.getStartTime()) {
                return 0;
            } else {
                return 1;
            }
        } else {
            return 0;
        }
    }

    public List<TimeLine> getSortedTimeLines() {
        // Sorts a copy, leaving the stored list in insertion order; Collections.sort is stable, so
        // equal starts keep their order.
        List<TimeLine> sortedList = new ArrayList<>(timeLines);
        Collections.sort(sortedList, START_TIME_COMPARATOR);
        return sortedList;
    }

    @Override
    public int compareTo(Object other) {
        // Casts, so comparing with anything other than LayerInfoImpl throws ClassCastException.
        return compareByStartTime((LayerInfoImpl) other);
    }

    public LayerCallBack getCallBack() {
        return callBack;
    }

    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }

    @Override
    public float getEndTime() {
        // Example: duration 10 with spans 0.1..0.3 and 0.5..0.9 gives start 1 and end 9. With no
        // spans the start is the full duration and the end is 0.
        return getMaxEndProgress() * duration;
    }

    @Override
    public LayerType getLayerType() {
        return this.layerType;
    }

    @Override
    public MediaObject getMediaObject() {
        return mediaObject;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getPath() {
        return path;
    }

    @Override
    public String getRefId() {
        return refId;
    }

    @Override
    public float getStartTime() {
        return getMinStartProgress() * duration;
    }

    @Override
    public List<TimeLine> getTimeLine() {
        return timeLines;
    }

    public TimeLine getEarliestTimeLine() {
        TimeLine earliestTimelineSoFar = null;

        // Returns null for an empty list; equal starts are broken in favour of the earlier end.
        if ((timeLines != null) && (timeLines.size() > 0)) {
            earliestTimelineSoFar = timeLines.get(0);
            int sectionCount = timeLines.size();

            for (int i = 1; i < sectionCount; i++) {
                TimeLine possiblyEarliestSection = timeLines.get(i);

                if (possiblyEarliestSection.getStartTime() < earliestTimelineSoFar.getStartTime()) {
                    earliestTimelineSoFar = possiblyEarliestSection;
                } else if (possiblyEarliestSection.getStartTime() == earliestTimelineSoFar.getStartTime()) {
                    if (possiblyEarliestSection.getEndTime() < earliestTimelineSoFar.getEndTime()) {
                        earliestTimelineSoFar = possiblyEarliestSection;
                    }
                }
            }
        }
        return earliestTimelineSoFar;
    }

    @Override
    public LayerInfoImpl clone() {
        return new LayerInfoImpl(this);
    }

    @Override
    public void setCallBack(LayerCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public LayerInfo setLayerType(LayerType layerType) {
        this.layerType = layerType;
        return this;
    }

    @Override
    public void setMediaObject(MediaObject ms) {
        this.mediaObject = ms;
    }

    @Override
    public void setPath(String path) {
        this.path = path;
    }

    public float getMaxEndProgress() {
        // Starts at 0, so no spans gives 0.
        float endProgress = 0;

        for (TimeLine sectionEntry : this.getTimeLine()) {
            TimeLineImpl section = (TimeLineImpl) sectionEntry;

            if (section.getEndProgress() > endProgress) {
                endProgress = section.getEndProgress();
            }
        }
        return endProgress;
    }

    @Override
    public String toString() {
        return "LayerInfoImpl{" +
                "name='" + name + '\'' +
                ", refId='" + refId + '\'' +
                ", mDuration=" + duration +
                ", mListTimeLine=" + timeLines +
                ", path='" + path + '\'' +
                ", mLayerType=" + layerType +
                ", mMediaObject=" + mediaObject +
                ", mAspectRatio=" + aspectRatio +
                " ,line=" + getStartTime() + " <>" + getEndTime() +
                '}';
    }

    public float getMinStartProgress() {
        // Starts at 1, so no spans gives 1.
        float startProgress = 1;

        for (TimeLine sectionEntry : this.getTimeLine()) {
            TimeLineImpl section = (TimeLineImpl) sectionEntry;

            if (section.getStartProgress() < startProgress) {
                startProgress = section.getStartProgress();
            }
        }
        return startProgress;
    }

    /**
     * Shares the TimeLine objects but clones the media object; the callback is not copied.
     */
    private LayerInfoImpl(LayerInfoImpl layerInfo) {
        this.name = layerInfo.name;
        this.refId = layerInfo.refId;
        this.duration = layerInfo.duration;
        this.layerType = layerInfo.layerType;
        this.path = layerInfo.path;
        if (layerInfo.mediaObject != null) {
            this.mediaObject = layerInfo.mediaObject.clone();
        }
        this.timeLines = new ArrayList<>();
        if (layerInfo.timeLines != null) {
            this.timeLines.addAll(layerInfo.timeLines);
        }
        this.aspectRatio = layerInfo.aspectRatio;
    }

    public void setAspectRatio(RectF rect) {
        if (rect != null) {
            // Width over height; a zero-height rect gives Infinity, or NaN when the width is also
            // 0.
            aspectRatio = rect.width() / rect.height();
        } else {
            this.aspectRatio = 1.0f;
        }
    }

    public void addTimeLine(TimeLine timeline) {
        timeLines.add(timeline);
    }

    /**
     * A span whose times are its progress fractions times its own duration.
     */
    public static class TimeLineImpl implements TimeLine {

        private float startProgress;
        private float endProgress;
        private float duration;

        public TimeLineImpl(float startProgress, float endProgress, float duration) {
            // Progress is clamped to 0..1, e.g. 1.2 is stored as 1.
            this.startProgress = Math.min(1, Math.max(0, startProgress));
            this.endProgress = Math.min(1, Math.max(0, endProgress));
            this.duration = duration;
        }

        public float getStartProgress() {
            return startProgress;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj instanceof TimeLine) {
                TimeLine other = (TimeLine) obj;
                // Matches any TimeLine whose start and end times lie within 0.0001; other objects
                // fall back to identity.
                return isApproximatelyEqual(getStartTime(), other.getStartTime()) &&
                        isApproximatelyEqual(getEndTime(), other.getEndTime());
            } else {
                return super.equals(obj);
            }
        }

        @Override
        public float getEndTime() {
            return endProgress * duration;
        }

        @Override
        public float getStartTime() {
            return startProgress * duration;
        }

        public float getEndProgress() {
            return endProgress;
        }

        @Override
        public String toString() {
            return "Timeline{" +
                    "start:" + startProgress +
                    "end:" + endProgress +
                    '}';
        }

        boolean isApproximatelyEqual(float a, float b) {
            // tolerance-based comparison of float times
            return (Math.abs(a - b) < 0.0001);
        }

    }
}
