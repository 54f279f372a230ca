package com.pelvovik.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.pelvovik.api.SdkEntry;

import java.io.File;

/**
 * Shares a finished video through the system's share sheet, or straight to one app by its
 * package.
 */
public class ShareUtil {
    private static final String TAG = "ShareUtil";

    public static void systemShareWeChat(Context context, File file) {
        share(context, file, "com.tencent.mm");
    }

    public static void systemShareDouYin(Context context, File file) {
        share(context, file, "com.ss.android.ugc.aweme");
    }

    public static void systemShareKuaiShou(Context context, File file) {
        share(context, file, "com.smile.gifmaker");
    }

    public static void systemShareQQ(Context context, File file) {
        share(context, file, "com.tencent.mobileqq");
    }

    public static void systemShareVideo(Context context, File file) {
        share(context, file, null);
    }

    /**
     * @param packageName the app to share to; null: the user chooses
     */
    private static void share(Context context, File file, String packageName) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, SdkEntry.getVideoUri(context, file.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setPackage(packageName);
        if (packageName == null) {
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (RuntimeException e) {
            // No such app, or a file:// Uri, which may not leave the app on Android 7 and later.
            Log.e(TAG, "share: " + file, e);
        }
    }
}
