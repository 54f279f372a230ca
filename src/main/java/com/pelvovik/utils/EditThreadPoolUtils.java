/*
 * Runs the timeline's thumbnail tasks on one shared, lazily created pool. Tasks that wait are
 * taken from a priority queue, so the RunnablePriority ordering decides which thumbnail loads
 * next.
 */
package com.pelvovik.utils;

import com.pelvovik.model.RunnablePriority;

import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Pool of the timeline's thumbnail tasks; queued tasks run in RunnablePriority order.
 */
public class EditThreadPoolUtils {

    private static EditThreadPoolUtils sInstance;

    private final ThreadPoolExecutor mExecutor;

    private EditThreadPoolUtils() {
        // Uses one core less than the device has, kept between 2 and 4: 8 cores give 4 threads, 2
        // cores give 2.
        int threads = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors() - 1));
        mExecutor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>());
        // Idle threads end after 30 s, so the pool holds no threads while nothing is loading.
        mExecutor.allowCoreThreadTimeOut(true);
    }

    public static synchronized EditThreadPoolUtils getInstance() {
        if (sInstance == null)
            sInstance = new EditThreadPoolUtils();
        return sInstance;
    }

    public void execute(RunnablePriority runnable) {
        mExecutor.execute(runnable);
    }
}
