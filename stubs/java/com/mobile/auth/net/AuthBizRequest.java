package com.mobile.auth.net;

import android.content.Context;

/**
 * Stand-in for the one-key login SDK's request to the carrier's gateway, which can't be reached:
 * every request fails, as with no mobile network.
 */
public final class AuthBizRequest {
    private static final AuthBizRequest INSTANCE = new AuthBizRequest();

    private AuthBizRequest() {
    }

    public static AuthBizRequest getInstance() {
        return INSTANCE;
    }

    public void sendRequest(Context context, int timeout, String secretKey, RequestCallback callback) {
        callback.onResult(0, "one-key login is unavailable");
    }
}
