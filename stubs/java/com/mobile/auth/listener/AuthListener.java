package com.mobile.auth.listener;

/**
 * Stand-in for the one-key login SDK's listener of an access-code request's result.
 */
public interface AuthListener {
    void onSuccess(String msg, String result);

    void onFail(String msg, String data);

    void onError(String msg);
}
