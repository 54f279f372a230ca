/*
 * Keeps a process-wide export name and a one-shot pending name/suffix pair, and reports one of
 * them through StatTracker's cashier tracking.
 */
package com.hd.loginlib.utils.export

import android.text.TextUtils
import com.hd.lib_base.tracking.StatTracker

object ExportState{

    var name = "剪辑"
    var pendingName = ""
    var pendingSuffix = ""

    /**
     * 如果名称不包含分辨率，则在末尾补充
     */
    fun appendResolutionSuffix() {
        // Calling this twice is harmless: "剪辑" becomes "剪辑_1080P", and a second call finds "_1080"
        // and leaves the name unchanged.
        if (!name.contains("_1080")) {
            name += "_1080P"
        }
    }

    /**
     * 上报导出统计
     */
    fun reportExport() {
        // Pending values are sent once and then cleared. Otherwise the name is sent with an empty
        // suffix.
        if (!TextUtils.isEmpty(pendingName)) {
            StatTracker.trackCashier(pendingName, pendingSuffix)
            pendingName = ""
            pendingSuffix = ""
        } else {
            StatTracker.trackCashier(name, "")
        }
    }

}
