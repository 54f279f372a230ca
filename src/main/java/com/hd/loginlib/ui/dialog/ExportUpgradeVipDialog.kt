/*
 * Presents a bottom menu with two choices, continuing the export or exporting without a watermark,
 * and reports analytics through StatTracker. Three private objects describe the events with fixed
 * labels and use this dialog's class name as their position. initView logs the view event once,
 * then wires each option to log its click before forwarding to the listener.
 */
package com.hd.loginlib.ui.dialog

import com.hd.lib_base.presentation.dialog.BottomMenu
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.loginlib.R
import com.hd.loginlib.databinding.DialogExportUpgradeVipDialogBinding
import com.solnero.sensors.bean.HdClick
import com.solnero.sensors.bean.HdClickType
import com.solnero.sensors.bean.HdView

/** VIP 引导升级 */
class ExportUpgradeVipDialog : BottomMenu<DialogExportUpgradeVipDialogBinding>(R.layout.dialog_export_upgrade_vip_dialog) {

    /**
     * View event, sent once from initView when the menu is set up.
     */
    private object EditPageView: HdView() {

        override fun getHd_position(): String
            = ExportUpgradeVipDialog::class.java.name
        override fun getHd_aname(): String
            = "升级VIP可去除视频中的水印"
        override fun getHd_name(): String
            = "升级VIP可去除视频中的水印"
        override fun getHd_title(): String
            = "视频编辑页"
    }

    /**
     * Click event for the continue option; NoWatermarkExportClick below mirrors it for the
     * no-watermark option.
     */
    private object ContinueExportClick: HdClick() {

        override fun getHd_click_type(): HdClickType
            = HdClickType.Button
        override fun getHd_position(): String
            = ExportUpgradeVipDialog::class.java.name
        override fun getHd_aname(): String
            = "继续导出"
        override fun getHd_name(): String
            = "继续导出"
        override fun getHd_title(): String
            = "升级VIP弹窗"
    }

    private object NoWatermarkExportClick: HdClick() {

        override fun getHd_click_type(): HdClickType
            = HdClickType.Button
        override fun getHd_position(): String
            = ExportUpgradeVipDialog::class.java.name
        override fun getHd_aname(): String
            = "无水印导出"
        override fun getHd_name(): String
            = "无水印导出"
        override fun getHd_title(): String
            = "升级VIP弹窗"
    }

    override fun initView() {
        setOnDebouncedClickListener(binding.llContinue) {
            StatTracker.trackClick(ContinueExportClick)
            listener?.onContinue()
        }
        setOnDebouncedClickListener(binding.llExportWithoutWatermark) {
            StatTracker.trackClick(NoWatermarkExportClick)
            listener?.onWaterless()
        }
        // Preselects the no-watermark option; neither click handler changes this state afterwards.
        binding.llExportWithoutWatermark.isSelected = true

        StatTracker.trackView(EditPageView)
    }

    /**
     * Set by the caller after construction; when it is null, clicks are still tracked but nothing
     * else happens.
     */
    var listener: UpgradeListener? = null

    interface UpgradeListener {
        fun onContinue()
        fun onWaterless()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
