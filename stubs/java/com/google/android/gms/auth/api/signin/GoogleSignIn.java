package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Google Sign-In (play-services-auth), which can't be had: sign-in is unavailable,
 * so every sign-in result is a task failed with ApiException(API_NOT_CONNECTED) and no account.
 */
public final class GoogleSignIn {
    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity, options);
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        return Task.forFailure(new ApiException(CommonStatusCodes.API_NOT_CONNECTED,
                "Google Sign-In is not available"));
    }
}
