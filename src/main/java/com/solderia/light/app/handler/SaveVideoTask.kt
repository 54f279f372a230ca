/*
 * Runnable that saves the video at path to the album, so the handler can run it on its own thread.
 */
package com.solderia.light.app.handler

import android.app.Activity
import com.solderia.light.app.utils.VideoSdkHelper

class SaveVideoTask(private val activity: Activity, private val path: String) : Runnable {
    override fun run() {
        VideoSdkHelper.saveToAlbum(activity, path)
    }
}
