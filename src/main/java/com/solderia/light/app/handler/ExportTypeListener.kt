/*
 * Handles a type picked in the export dialog. The type is always stored in the shared holder
 * first. VIP users, or any non-1080P choice, close the dialog and export at once. A non-VIP 1080P
 * choice keeps the dialog open and opens checkout, leaving the stored type for ExportVipObserver.
 */
package com.solderia.light.app.handler

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.ui.dialog.BridaTixExportDialog
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.utils.export.ExportState
import com.hd.loginlib.utils.export.ExportTracker
import com.solnero.lansongfunc.ls.func.ExportCallback
import com.lansosdk.box.LSOExportType
import kotlin.jvm.internal.Ref

class ExportTypeListener(
    private val selected: Ref.ObjectRef<LSOExportType>,
    private val dialog: BridaTixExportDialog,
    private val ac: FragmentActivity,
    private val export: ExportCallback
) : BridaTixExportDialog.ExportListener2 {
    override fun onExport(type: LSOExportType) {
        // Stored before the VIP check so the choice is still pending if checkout is opened.
        selected.element = type
        if (UserInfoManager.instance.isVip) {
            dialog.dismiss()
            ExportTracker.reportExportClick(ac::class.java.name)
            export.onExportTypeSelected(type)
        } else {
            // Example: a non-VIP user picking TYPE_1080P goes to checkout, while any other type
            // exports immediately.
            if (type == LSOExportType.TYPE_1080P) {
                // 1080p 并且不是 VIP。
                ExportState.appendResolutionSuffix()
                OneKeyLoginManager.getInstance().openCheckout()
            } else {
                // 非 1080p，直接进入导出流程。
                dialog.dismiss()
                ExportTracker.reportExportClick(ac::class.java.name)
                export.onExportTypeSelected(type)
            }
        }
    }
}
