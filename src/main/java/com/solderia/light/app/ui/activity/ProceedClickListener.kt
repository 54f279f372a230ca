/*
 * Lets a WebView load continue past an SSL error by calling proceed on the stored handler. It then
 * reports the dialog click to the analytics tracker. The handler must be non-null by the time the
 * button is pressed.
 */
package com.solderia.light.app.ui.activity

import android.content.DialogInterface
import android.webkit.SslErrorHandler
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

internal class ProceedClickListener(private val handler: SslErrorHandler?) : DialogInterface.OnClickListener {
    @SensorsDataInstrumented
    override fun onClick(dialog: DialogInterface, which: Int) {
        handler!!.proceed()
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
