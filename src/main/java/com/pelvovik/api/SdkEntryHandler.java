package com.pelvovik.api;

import android.content.Context;

import com.pelvovik.callback.ISdkCallBack;

/**
 * Passes the editor's requests on to the host's ISdkCallBack given to SdkEntry.initialize.
 * Without a callback the requests are dropped.
 */
public class SdkEntryHandler {

    private static SdkEntryHandler sInstance;

    private ISdkCallBack mCallBack;

    private SdkEntryHandler() {
    }

    public static synchronized SdkEntryHandler getInstance() {
        if (sInstance == null) {
            sInstance = new SdkEntryHandler();
        }
        return sInstance;
    }

    void setCallBack(ISdkCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * The host's album picks the video to add (UIConfiguration.useCustomAlbum).
     */
    public void onSelectVideo(Context context) {
        if (mCallBack != null) {
            mCallBack.onGetVideo(context);
        }
    }
}
