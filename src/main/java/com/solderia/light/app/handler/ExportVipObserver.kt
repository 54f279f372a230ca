/*
 * Completes an export that was waiting on VIP status. On each user-info change, if the user is now
 * VIP and a type is pending, it closes the dialog, reports the click and exports that type.
 */
package com.solderia.light.app.handler

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.solderia.light.app.ui.dialog.BridaTixExportDialog
import com.hd.loginlib.data.model.UserInfo
import com.hd.loginlib.data.model.UserInfoManager
import com.hd.loginlib.utils.export.ExportTracker
import com.solnero.lansongfunc.ls.func.ExportCallback
import com.lansosdk.box.LSOExportType
import kotlin.jvm.internal.Ref

class ExportVipObserver(
    private val selected: Ref.ObjectRef<LSOExportType>,
    private val dialog: BridaTixExportDialog,
    private val ac: FragmentActivity,
    private val export: ExportCallback
) : Observer<UserInfo?> {
    override fun onChanged(userInfo: UserInfo?) {
        // VIP status is read from UserInfoManager, not from the userInfo argument.
        if (UserInfoManager.instance.isVip && selected.element != null) {
            dialog.dismiss()
            ExportTracker.reportExportClick(ac::class.java.name)
            export.onExportTypeSelected(selected.element)
            // Clearing the holder makes later changes skip exporting until the listener stores a
            // new type.
            selected.element = null
        }
    }
}
