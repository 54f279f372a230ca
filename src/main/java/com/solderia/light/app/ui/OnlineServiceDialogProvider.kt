/*
 * Singleton creator: it builds an OnlineServiceDialog with its no-arg constructor, and the binding
 * reuses that instance instead of calling this again.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.dialog.OnlineServiceDialog
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object OnlineServiceDialogProvider : (NoArgSimpleBindingKodein<Any>) -> OnlineServiceDialog {
	override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): OnlineServiceDialog = receiver.run {
		OnlineServiceDialog()
	}
}
