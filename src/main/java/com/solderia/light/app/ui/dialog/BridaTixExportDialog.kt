/*
 * Bottom menu offering three export resolutions, where each row logs a click event tagged with the
 * current VIP flag and then passes the matching export type to the listener set through
 * setExportListener. The 1080P row's selected state and VIP badge follow membership, set once in
 * initView and again on each user info update.
 */
package com.solderia.light.app.ui.dialog

import android.view.View
import com.solderia.light.R
import com.solderia.light.databinding.DialogBridatixExportBinding
import com.hd.lib_base.presentation.dialog.BottomMenu
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible
import com.hd.loginlib.data.model.UserInfoManager
import com.lansosdk.box.LSOExportType
import com.pelvovik.utils.sensors.SensorsEvents

class BridaTixExportDialog: BottomMenu<DialogBridatixExportBinding>(R.layout.dialog_bridatix_export) {

    /**
     * Must be set through setExportListener before any row is tapped, because every click handler
     * dereferences it with !!.
     */
    private var listener : ExportListener2? =null

    interface ExportListener2{
        fun onExport(type: LSOExportType)
    }

    private fun setVipInfo(){
        // Non-VIP users see the 1080P row selected with its VIP badge visible; VIP users see it
        // unselected with the badge hidden.
        if(UserInfoManager.instance.isVip){
            binding.rlUhd.isSelected = false
            binding.ivUhdVip.setVisible(false)
        }else{
            binding.rlUhd.isSelected = true
            binding.ivUhdVip.visibility = View.VISIBLE
        }
    }

    override fun initView() {
        binding.rlUhd.setOnDebouncedClickListener {
            StatTracker.trackClick(SensorsEvents.FPS(SensorsEvents.FPS.FPS_1080, UserInfoManager.instance.isVip))
            listener!!.onExport(LSOExportType.TYPE_1080P)
        }
        binding.rlHd.setOnDebouncedClickListener {
            StatTracker.trackClick(SensorsEvents.FPS(SensorsEvents.FPS.FPS_720, UserInfoManager.instance.isVip))
            listener!!.onExport(LSOExportType.TYPE_720P)
        }

        binding.rlNormal.setOnDebouncedClickListener {
            StatTracker.trackClick(SensorsEvents.FPS(SensorsEvents.FPS.FPS_540, UserInfoManager.instance.isVip))
            listener!!.onExport(LSOExportType.TYPE_540P)
        }

        setVipInfo()

        // Observed with the dialog as lifecycle owner, so LiveData stops delivering updates once
        // that lifecycle is destroyed.
        UserInfoManager.instance.userInfoLiveData
            .observe(this){
                setVipInfo()
            }
    }

    fun setExportListener(listener: ExportListener2?) {
        this.listener = listener
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
