package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A special effect on the timeline: a filter id or a time effect (slow, repeat, reverse) over a
 * range in seconds. Clones keep the key, so an effect and its copies clear together.
 */
public class EffectInfo implements Parcelable, Cloneable {
    private static final AtomicInteger KEYS = new AtomicInteger(1);

    private int filterId = -1;
    /** NONE for a filter effect or a filter config; the engine's build reads every effect's type. */
    private EffectType effectType = EffectType.NONE;
    private float startTime;
    private float endTime;
    private int key;
    private transient VisualFilterConfig filterConfig;
    private transient Object tag;

    public EffectInfo() {
        key = KEYS.getAndIncrement();
    }

    public EffectInfo(int filterId) {
        this();
        this.filterId = filterId;
    }

    protected EffectInfo(Parcel in) {
        filterId = in.readInt();
        int type = in.readInt();
        effectType = type == -1 ? null : EffectType.values()[type];
        startTime = in.readFloat();
        endTime = in.readFloat();
        key = in.readInt();
        // A restored effect (a draft's, also in a new run) keeps its key; new ones follow it.
        KEYS.accumulateAndGet(key + 1, Math::max);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(filterId);
        dest.writeInt(effectType == null ? -1 : effectType.ordinal());
        dest.writeFloat(startTime);
        dest.writeFloat(endTime);
        dest.writeInt(key);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel in) {
            return new EffectInfo(in);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };

    public int getFilterId() {
        return filterId;
    }

    public EffectInfo setFilterId(int filterId) {
        this.filterId = filterId;
        return this;
    }

    public VisualFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public EffectInfo setFilterConfig(VisualFilterConfig filterConfig) {
        this.filterConfig = filterConfig;
        return this;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    public EffectInfo setEffectType(EffectType effectType) {
        this.effectType = effectType;
        return this;
    }

    /**
     * @param start start, seconds
     * @param end   end, seconds
     */
    public EffectInfo setTimelineRange(float start, float end) {
        this.startTime = start;
        this.endTime = end;
        return this;
    }

    public float getStartTime() {
        return startTime;
    }

    public float getEndTime() {
        return endTime;
    }

    /**
     * Moves the range by offset seconds.
     */
    public void offset(float offset) {
        startTime += offset;
        endTime += offset;
    }

    public int getKey() {
        return key;
    }

    public Object getTag() {
        return tag;
    }

    public EffectInfo setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    @Override
    public EffectInfo clone() {
        try {
            return (EffectInfo) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
