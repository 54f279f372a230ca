/*
 * Prompts the user to upgrade their membership. It logs a view event when its view is created and
 * binds itself as the layout's view model, so the layout can fire the two commands. errorEvents
 * logs a close click and dismisses. groupEvents logs an upgrade click, sets result to true and
 * then dismisses, so whatever reads result later can tell an upgrade apart from a close.
 */
package com.solderia.light.app.ui.dialog

import android.os.Bundle
import android.view.View
import com.solderia.light.R
import com.solderia.light.app.ui.state.ProjectStateSource
import com.solderia.light.app.utils.click.MemberRightsCloseClick
import com.solderia.light.app.utils.click.MemberRightsUpgradeClick
import com.solderia.light.app.utils.click.MemberRightsView
import com.solderia.light.databinding.DialogUpgradeVipBinding
import com.hd.lib_base.command.Action
import com.hd.lib_base.command.Command
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setVisible

/**
 * 提升VIP会员弹窗
 */
class UpgradeVipDialog:BasePickUpDialog<DialogUpgradeVipBinding>(R.layout.dialog_upgrade_vip),
    ProjectStateSource {

    companion object Factory {
        fun create()= UpgradeVipDialog()
    }

    override val errorEvents: Command<Any> = Command(object : Action {
        override fun call() {
            StatTracker.trackClick(MemberRightsCloseClick())
            dismiss()
        }
    })

    override val groupEvents: Command<Any> = Command(object : Action {
        override fun call() {
            StatTracker.trackClick(MemberRightsUpgradeClick())
            // Set before dismiss so the flag is already true by the time the dismissal is handled.
            result = true
            dismiss()
        }
    })

    override fun getCanceledOnTouchOutside(): Boolean = false


    override fun getPickUpView(): View = binding.tipLayout

    override fun startPickUpAnimation() {
        // The close icon is hidden before the base class starts its animation on the view returned
        // by getPickUpView.
        binding.ivClose.setVisible(false)
        super.startPickUpAnimation()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatTracker.trackView(MemberRightsView())
        // This works because the dialog implements ProjectStateSource, which exposes the two
        // commands to data binding.
        binding.viewModel = this
    }
    override fun onDestroyView() {
        super.onDestroyView()
    }
}
