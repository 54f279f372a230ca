/*
 * Runs the app's one-time startup setup on the IO dispatcher. The steps run in this order: editor
 * theme config, statistics, application modules, video SDK, then shared request parameters. The
 * flag is set before the work starts, so a later call returns at once even if the first run
 * stopped partway.
 */
package com.solderia.light.app.utils

import android.app.Application
import com.solderia.light.BuildConfig
import com.solderia.light.R
import com.solderia.light.app.FreshLightApplication
import com.hd.lib_base.tracking.StatTracker
import com.solnero.sensors.SensorsTrackerFactory
import com.solnero.sensors.bean.HdContextProperties
import com.pelvovik.retrofit.PublicRequestParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.EditorConfig

object ConfigUtils {

    private var initialized = false

    suspend fun init(application: Application?) {
        if (initialized) {
            return
        }
        initialized = true
        withContext(Dispatchers.IO) {
            EditorConfig.init(application, R.style.AppTheme1)
            // With this channel flag, statistics are switched off and the sensors tracker is never
            // set up.
            if (BuildConfig.IS_GOOGLE_CHANEL) {
                StatTracker.setEnabled(false)
            } else {
                initSensors(application)
            }
            StatTracker.startTask("应用程序启动时间")
            (application as FreshLightApplication).initModules()
            VideoSdkHelper.initSdk(application)
            PublicRequestParams.getInstance().init(application)
            StatTracker.endTask("应用程序启动时间")
        }
    }

    private fun initSensors(application: Application?) {
        try {
            // A null post URL is passed when STAT_DEBUG is set. Failures in tracker setup are only
            // printed, so startup continues.
            val postUrl =
                if (!BuildConfig.STAT_DEBUG) "https://tracker.example/sa?project=app_project" else null
            SensorsTrackerFactory.createInstance(application, false, postUrl)
            SensorsTrackerFactory.getSensorsTracker()
                .trackLaunch(application, HdContextProperties())
            StatTracker.trackActivity2()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
