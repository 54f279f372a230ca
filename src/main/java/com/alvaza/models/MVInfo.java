package com.alvaza.models;

/**
 * A registered MV: its id and the lengths (s) of its head and tail parts.
 */
public class MVInfo {
    private final int id;
    private final float headDuration;
    private final float lastDuration;

    public MVInfo(int id, float headDuration, float lastDuration) {
        this.id = id;
        this.headDuration = headDuration;
        this.lastDuration = lastDuration;
    }

    public int getId() {
        return id;
    }

    public float getHeadDuration() {
        return headDuration;
    }

    public float getLastDuration() {
        return lastDuration;
    }
}
