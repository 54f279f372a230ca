/*
 * Process-wide holder of the shared request parameters. getInstance creates the single instance
 * lazily under the class lock, and init, synchronized on that instance, rebuilds the map from the
 * given context.
 */
package com.pelvovik.retrofit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Parameters sent with every request of the SDK, collected once by init.
 */
public class PublicRequestParams {

    private static PublicRequestParams sInstance;

    private Context mContext;
    private final Map<String, String> mParams = new HashMap<>();

    private PublicRequestParams() {
    }

    public static synchronized PublicRequestParams getInstance() {
        if (sInstance == null) {
            sInstance = new PublicRequestParams();
        }
        return sInstance;
    }

    public synchronized void init(Context context) {
        // Keeps the application context rather than the caller's, so an activity passed in is not
        // held.
        mContext = context.getApplicationContext();
        // Cleared first, so a second init replaces the values; if the package lookup fails, only
        // os is left.
        mParams.clear();
        mParams.put("os", "android");
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            mParams.put("appver", info.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
}
