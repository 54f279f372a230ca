// Stand-in for the AlvaZa editor core's callback thread, which can't be had: one shared
// HandlerThread that frame and engine callbacks are delivered on.
package com.alvaza.internal.editor;

import android.os.Handler;
import android.os.HandlerThread;

public final class CallbackThread {
    private static CallbackThread instance;

    private final HandlerThread thread;
    private final Handler handler;

    private CallbackThread() {
        thread = new HandlerThread("AlvaZa-callback");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static synchronized CallbackThread getInstance() {
        if (instance == null) {
            instance = new CallbackThread();
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }
}
