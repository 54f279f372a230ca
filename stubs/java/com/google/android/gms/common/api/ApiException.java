package com.google.android.gms.common.api;

/**
 * Stand-in for Play services' API failure (see com.google.android.gms.auth.api.signin.GoogleSignIn).
 */
public class ApiException extends Exception {
    private final int statusCode;

    /**
     * Play services' constructor takes a Status instead.
     */
    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
