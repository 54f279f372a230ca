/*
 * Sends an export-button click event through StatTracker, labelled with the mutable exportName and
 * a position supplied by the caller. ExportClick fixes the click type, action name and page title.
 */
package com.hd.loginlib.utils.export

import com.hd.lib_base.tracking.StatTracker
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType

/**
 * 埋点管理类
 */
object ExportTracker{

    var exportName = "剪辑"

    /**
     * 导出按钮点击埋点
     */
    fun reportExportClick(position: String) {
        StatTracker.trackClick(ExportClick().apply {
            // With the default exportName, the name sent is "剪辑_导出".
            this.hd_name = "${exportName}_导出"
            this.hd_position = position
        })
    }

    class ExportClick : HdClick() {
        override fun getHd_click_type(): HdClickType {
            return HdClickType.Button
        }

        override fun getHd_aname(): String {
            return "导出"
        }

        override fun getHd_title(): String {
            return "视频编辑页"
        }
    }

}
