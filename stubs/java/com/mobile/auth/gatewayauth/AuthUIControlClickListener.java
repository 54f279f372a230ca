package com.mobile.auth.gatewayauth;

import android.content.Context;

/**
 * Stand-in for the one-key login SDK's auth page click callback.
 */
public interface AuthUIControlClickListener {
    void onClick(String code, Context context, String jsonString);
}
