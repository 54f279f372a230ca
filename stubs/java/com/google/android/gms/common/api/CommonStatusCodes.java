package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' status codes (see com.google.android.gms.auth.api.signin.GoogleSignIn).
 */
public class CommonStatusCodes {
    public static final int API_NOT_CONNECTED = 17;
}
