package com.mobile.auth.net;

/**
 * Stand-in for the one-key login SDK's network callback: code 1 when the request went through,
 * with the server's answer as content; otherwise an error text or nothing.
 */
public interface RequestCallback {
    void onResult(int code, String content);
}
