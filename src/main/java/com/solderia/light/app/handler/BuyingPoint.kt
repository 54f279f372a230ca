/*
 * Adapts PointReporter to StatTracker by building HdClick, HdView or HdFile beans from the given
 * fields. Three reporters send click events and differ only in click type: recordCustom uses
 * Button, recordExpose uses Others and recordClick uses File. Video import and export both build a
 * file event and differ only in HdIO Input or Output. recordEvent alone produces a view event.
 * Nothing is kept between calls, so each call sends exactly one bean.
 */
package com.solderia.light.app.handler

import com.hd.lib_base.tracking.StatTracker
import com.solnero.lansongfunc.ls.func.PointReporter
import com.solnero.lansongfunc.ls.func.TaskResult
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType
import com.solnero.sensors.bean.HdFile
import com.solnero.sensors.bean.HdIO
import com.solnero.sensors.bean.HdTaskResult
import com.solnero.sensors.bean.HdView

class BuyingPoint : PointReporter {

    /**
     * Copies every argument unchanged into a new HdClick and sends it with StatTracker.trackClick;
     * no value is checked or trimmed.
     */
    private fun sendClickEvent(
        hd_aname: String,
        hd_name: String,
        hd_title: String,
        hd_module: String,
        hd_position: String,
        type: HdClickType
    ) {
        val hdClick = HdClick().apply {
            this.hd_aname = hd_aname
            this.hd_name = hd_name
            this.hd_title = hd_title
            this.hd_module = hd_module
            this.hd_position = hd_position
            this.hd_click_type = type
        }
        StatTracker.trackClick(hdClick)
    }

    private fun sendFileEvent(
        hd_aname: String,
        hd_name: String,
        hd_ext: String,
        hd_size: Float,
        hd_duration: Int,
        hd_width: Int,
        hd_height: Int,
        hd_result: TaskResult,
        hd_io: HdIO
    ) {
        val hdFile = HdFile().apply {
            this.hd_aname = hd_aname
            this.hd_name = hd_name
            this.hd_ext = hd_ext
            this.hd_size = hd_size
            this.hd_duration = hd_duration
            this.hd_width = hd_width
            this.hd_height = hd_height
            this.hd_io = hd_io
            // Maps CANCEL to Cancelled and FAIL to Fail. Any other value, SUCCESS included, maps
            // to Success.
            when (hd_result) {
                TaskResult.CANCEL -> this.hd_result = HdTaskResult.Cancelled
                TaskResult.FAIL -> this.hd_result = HdTaskResult.Fail
                else -> this.hd_result = HdTaskResult.Success
            }
        }
        StatTracker.trackFile(hdFile)
    }

    override fun recordCustom(
        hd_aname: String,
        hd_name: String,
        hd_title: String,
        hd_module: String,
        hd_position: String
    ) {
        sendClickEvent(
            hd_aname,
            hd_name,
            hd_title,
            hd_module,
            hd_position,
            HdClickType.Button
        )
    }

    /**
     * Takes no module argument, so hd_module is never set on the HdView built here.
     */
    override fun recordEvent(
        hd_aname: String,
        hd_name: String,
        hd_title: String,
        hd_position: String
    ) {
        val hdView = HdView().apply {
            this.hd_aname = hd_aname
            this.hd_name = hd_name
            this.hd_title = hd_title
            this.hd_position = hd_position
        }
        StatTracker.trackView(hdView)
    }

    override fun recordVideoExport(
        hd_aname: String,
        hd_name: String,
        hd_ext: String,
        hd_size: Float,
        hd_duration: Int,
        hd_width: Int,
        hd_height: Int,
        result: TaskResult
    ) {
        // Passes the same fields as recordVideoImport; only HdIO.Output marks this as an export.
        sendFileEvent(
            hd_aname,
            hd_name,
            hd_ext,
            hd_size,
            hd_duration,
            hd_width,
            hd_height,
            result,
            HdIO.Output
        )
    }

    override fun recordVideoImport(
        hd_aname: String,
        hd_name: String,
        hd_ext: String,
        hd_size: Float,
        hd_duration: Int,
        hd_width: Int,
        hd_height: Int,
        result: TaskResult
    ) {
        sendFileEvent(
            hd_aname,
            hd_name,
            hd_ext,
            hd_size,
            hd_duration,
            hd_width,
            hd_height,
            result,
            HdIO.Input
        )
    }

    /**
     * Sent as a click event of type Others, so it goes through StatTracker.trackClick, not
     * trackView.
     */
    override fun recordExpose(
        hd_aname: String,
        hd_name: String,
        hd_title: String,
        hd_module: String,
        hd_position: String
    ) {
        sendClickEvent(
            hd_aname,
            hd_name,
            hd_title,
            hd_module,
            hd_position,
            HdClickType.Others
        )
    }

    override fun recordClick(
        hd_aname: String,
        hd_name: String,
        hd_title: String,
        hd_module: String,
        hd_position: String
    ) {
        // Uses HdClickType.File, while recordCustom uses Button and recordExpose uses Others for
        // the same set of fields.
        sendClickEvent(
            hd_aname,
            hd_name,
            hd_title,
            hd_module,
            hd_position,
            HdClickType.File
        )
    }
}
