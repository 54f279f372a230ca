package com.mobile.auth.gatewayauth;

/**
 * Stand-in for the one-key login SDK's result callback; both receive a TokenRet as JSON.
 */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
