/*
 * An Action, used as the account page's primary command, that sets ExportState.name to the account
 * info page name, records an upgrade member click, then opens checkout.
 */
package com.solderia.light.app.ui.activity

import com.solderia.light.app.utils.click.UpgradeMemberClick
import com.hd.lib_base.command.Action
import com.hd.lib_base.tracking.StatTracker
import com.hd.loginlib.login.OneKeyLoginManager
import com.hd.loginlib.utils.export.ExportState

class LogoutCallback internal constructor() : Action {
    override fun call() {
        ExportState.name = "账号信息"
        StatTracker.trackClick(UpgradeMemberClick)
        OneKeyLoginManager.getInstance().openCheckout()
    }
}
