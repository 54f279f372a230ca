/*
 * Provider creator: every retrieval gets a new GadgetAdapter, and the receiver and its context go
 * unused.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object GadgetAdapterProvider : (NoArgBindingKodein<Any>) -> GadgetAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): GadgetAdapter = receiver.run {
		GadgetAdapter()
	}
}
