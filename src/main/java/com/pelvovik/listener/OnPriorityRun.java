package com.pelvovik.listener;

/**
 * Work run by a prioritised task.
 */
public interface OnPriorityRun {

    void run();
}
