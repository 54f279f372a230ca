/*
 * Starts an export by showing an export-type dialog and passing the chosen type to the
 * ExportCallback. The dialog listener and a user-info observer share one mutable holder for the
 * pending type. This lets a 1080P choice by a non-VIP user be exported later, once user info
 * reports VIP. On success, the file is saved to the album on a background thread and then played.
 */
package com.solderia.light.app.handler

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.ui.dialog.BridaTixExportDialog
import com.solderia.light.app.utils.VideoSdkHelper
import com.hd.lib_base.ui.observe
import com.hd.loginlib.data.model.UserInfoManager
import com.solnero.lansongfunc.ls.func.EditFeature
import com.solnero.lansongfunc.ls.func.ExportCallback
import com.solnero.lansongfunc.ls.func.FunctionHandler
import com.solnero.lansongfunc.ls.func.TaskResult
import com.lansosdk.box.LSOExportType
import com.pelvovik.R
import com.pelvovik.utils.ToastUtil
import kotlin.jvm.internal.Ref

class BridaTixExportHandler : FunctionHandler {
    /**
     * Returns false for every context and feature.
     */
    override fun canStart(context: Activity, des: EditFeature): Boolean {
        return false
    }

    override fun onEnter(context: Activity, des: EditFeature, args: Bundle?) {

    }

    override fun start2(context: Activity, des: EditFeature, export: ExportCallback, args: Bundle?) {
        // Throws ClassCastException if the Activity is not a FragmentActivity, which the dialog
        // needs for its supportFragmentManager.
        val ac = context as FragmentActivity
        val dialog = BridaTixExportDialog()
        // Null means no pending choice. ExportTypeListener writes the chosen type and
        // ExportVipObserver reads it and clears it.
        val selected = Ref.ObjectRef<LSOExportType>()
        selected.element = null
        dialog.setExportListener(ExportTypeListener(selected, dialog, ac, export))
        dialog.show(ac.supportFragmentManager, "export_dialog")

        val vipObserver = ExportVipObserver(selected, dialog, ac, export)
        // Each userInfoLiveData change runs the observer, which exports only if a type is pending
        // and the user is VIP.
        observe(ac, UserInfoManager.instance.userInfoLiveData, vipObserver)
    }

    override fun onProgress(des: EditFeature, progress: Long, args: Bundle?) {}

    override fun onFinished(
        context: Activity,
        des: EditFeature,
        result: TaskResult,
        path: String?,
        currentExportType: Long,
        args: Bundle?
    ) {
        when {
            // A null path counts as failure even when result is SUCCESS. Saving runs on a new
            // thread, while playback and the toast run on the calling thread.
            result == TaskResult.SUCCESS && path != null -> {
                Thread(SaveVideoTask(context, path)).start()
                VideoSdkHelper.playVideo(context, path)
                ToastUtil.show(context, context.getString(R.string.already_save_2_album))
            }
            else -> {
                ToastUtil.show(context, context.getString(R.string.result_fail))
            }
        }
    }
}
