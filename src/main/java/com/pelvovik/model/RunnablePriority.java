package com.pelvovik.model;

import androidx.annotation.NonNull;

import com.pelvovik.listener.OnPriorityRun;

/**
 * A thumbnail task of EditThreadPoolUtils: higher priority runs first, and among equal priority
 * the earlier timeline time.
 */
public class RunnablePriority implements Runnable, Comparable<RunnablePriority> {

    private final int priority;
    private final int time;
    private final OnPriorityRun run;

    /**
     * @param time timeline time in ms the task loads
     */
    public RunnablePriority(int priority, int time, OnPriorityRun run) {
        this.priority = priority;
        this.time = time;
        this.run = run;
    }

    @Override
    public void run() {
        run.run();
    }

    @Override
    public int compareTo(@NonNull RunnablePriority other) {
        if (priority != other.priority)
            return Integer.compare(other.priority, priority);
        return Integer.compare(time, other.time);
    }
}
