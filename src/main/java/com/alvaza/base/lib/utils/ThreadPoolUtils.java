package com.alvaza.base.lib.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Background work of the engine layer.
 */
public final class ThreadPoolUtils {

    private static final ExecutorService POOL = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()));
    private static final ExecutorService POOL_EX = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private ThreadPoolUtils() {
    }

    /**
     * Work that runs {@link #onBackground()} on a worker thread, then {@link #onEnd()} on the
     * main thread.
     */
    public static abstract class ThreadPoolRunnable implements Runnable {
        public abstract void onBackground();

        public void onEnd() {
        }

        @Override
        public final void run() {
            onBackground();
            MAIN.post(this::onEnd);
        }
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void executeEx(Runnable runnable) {
        POOL_EX.execute(runnable);
    }
}
