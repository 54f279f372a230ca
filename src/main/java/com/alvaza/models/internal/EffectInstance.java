/*
 * Holds one timeline effect in final fields set once by a constructor. The EffectInfo constructor
 * copies the filter config, filter id, effect type and start/end times, and passes no varargs, so
 * parameters becomes a zero-length array, not null. copy() builds a new instance that shares the
 * filter config but owns a clone of the parameters array.
 */
package com.alvaza.models.internal;

import com.alvaza.models.EffectInfo;
import com.alvaza.models.EffectType;
import com.alvaza.models.VisualFilterConfig;

/**
 * One effect placed on the timeline: a filter (config or id) or a time effect type, its range in
 * seconds and extra parameters.
 */
public class EffectInstance {
    private final VisualFilterConfig filterConfig;
    private final int filterId;
    private final EffectType effectType;
    private final float start;
    private final float end;
    /**
     * Stored as the caller's array with no copy, and getParameters returns that same array, so
     * changes to its elements are seen here.
     */
    private final Object[] parameters;

    public EffectInstance(VisualFilterConfig filterConfig, int filterId, EffectType effectType,
                          float start, float end, Object... parameters) {
        this.filterConfig = filterConfig;
        this.filterId = filterId;
        this.effectType = effectType;
        this.start = start;
        this.end = end;
        this.parameters = parameters;
    }

    public EffectInstance(EffectInfo info) {
        this(info.getFilterConfig(), info.getFilterId(), info.getEffectType(), info.getStartTime(),
                info.getEndTime());
    }

    public VisualFilterConfig getFilterConfig() {
        return filterConfig;
    }

    public int getFilterId() {
        return filterId;
    }

    public EffectType getEffectType() {
        return effectType;
    }

    /**
     * Returns the same field as getEffectType.
     */
    public EffectType getType() {
        return effectType;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public Object[] getParameters() {
        return parameters;
    }

    /**
     * The array clone is shallow: the copy gets its own array, but the parameter objects inside it
     * are shared with the original.
     */
    public EffectInstance copy() {
        return new EffectInstance(filterConfig, filterId, effectType, start, end,
                parameters == null ? null : parameters.clone());
    }
}
