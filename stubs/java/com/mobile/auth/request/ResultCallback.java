package com.mobile.auth.request;

import com.mobile.auth.listener.AuthListener;

/**
 * Stand-in for the one-key login SDK's result relay: it hands each result to the listener.
 */
public class ResultCallback {
    private AuthListener listener;

    public void setListener(AuthListener listener) {
        this.listener = listener;
    }

    public void onSuccess(String msg, String result) {
        listener.onSuccess(msg, result);
    }

    public void onFail(String msg, String data) {
        listener.onFail(msg, data);
    }

    public void onError(String msg) {
        listener.onError(msg);
    }
}
