package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import j.a.a.n0.l_2

object OnlineServiceDialogProvider : (l_2<Any>) -> OnlineServiceDialog {
	override fun invoke(receiver: l_2<Any>): OnlineServiceDialog = receiver.run {
		// The receiver is unused; every invoke constructs a new OnlineServiceDialog.
		OnlineServiceDialog()
	}
}
