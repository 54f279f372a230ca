/*
 * Holds one ISdkCallBack instance whose methods all have empty bodies. The photo, video, path,
 * trim and trim-time callbacks are accepted and ignored, and no context, request code or time
 * value is used.
 */
package com.solderia.light.app.handler

import android.content.Context
import com.pelvovik.callback.ISdkCallBack

class SdkCallBackHolder {
    val callBack: ISdkCallBack = object : ISdkCallBack {
        override fun onGetPhoto(context: Context) {
        }

        override fun onGetVideo(context: Context) {
        }

        override fun onGetVideoPath(context: Context, requestCode: Int, videoPath: String) {
        }

        override fun onGetVideoTrim(context: Context, requestCode: Int) {
        }

        override fun onGetVideoTrimTime(context: Context, requestCode: Int, timelinePosition: Float, startTime: Float) {
        }
    }
}
