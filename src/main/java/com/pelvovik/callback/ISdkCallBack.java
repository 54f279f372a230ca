package com.pelvovik.callback;

import android.content.Context;

/**
 * Requests the editor hands back to the host app (given to SdkEntry.initialize): the host opens
 * its own album or trimming screens for them.
 */
public interface ISdkCallBack {
    void onGetPhoto(Context context);

    void onGetVideo(Context context);

    void onGetVideoPath(Context context, int requestCode, String videoPath);

    void onGetVideoTrim(Context context, int requestCode);

    void onGetVideoTrimTime(Context context, int requestCode, float timelinePosition, float startTime);
}
