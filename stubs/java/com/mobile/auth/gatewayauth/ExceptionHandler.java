package com.mobile.auth.gatewayauth;

import android.util.Log;

/**
 * Stand-in for the one-key login SDK's last-resort error handler: it logs the error.
 */
public final class ExceptionHandler {

    private ExceptionHandler() {
    }

    public static void handle(Throwable throwable) {
        Log.e("OneKeyLogin", "unexpected error", throwable);
    }
}
