/*
 * Provider creator: it builds a new PermissionsAdapter on every retrieval and ignores the receiver
 * and its context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.PermissionsAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object PermissionsAdapterProvider : (NoArgBindingKodein<Any>) -> PermissionsAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): PermissionsAdapter = receiver.run {
		PermissionsAdapter()
	}
}
