// Stand-in for the LanSong video SDK (com.lansosdk), which can't be had. The SDK's licence check
// stays in force: this stand-in can verify no key, so initialisation never reports success.
package com.lansosdk.videoeditor;

import android.content.Context;
import android.util.Log;

import com.lansosdk.videoeditor.archApi.LanSongFileUtil;

import java.io.IOException;
import java.io.InputStream;

public class LanSoEditor {
    private static final String TAG = "LanSoEditor";

    /**
     * Looks for the key file among the app's assets. Returns false when it is missing, and also
     * when it is present, since no key can be verified here.
     */
    public static boolean initSDK(Context context, String keyAssetName) {
        LanSongFileUtil.setContext(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        try (InputStream ignored = context.getAssets().open(keyAssetName)) {
            Log.e(TAG, "initSDK: key file " + keyAssetName + " found but cannot be verified; SDK not licensed");
        } catch (IOException e) {
            Log.e(TAG, "initSDK: key file " + keyAssetName + " not found in assets; SDK not licensed");
        }
        return false;
    }
}
