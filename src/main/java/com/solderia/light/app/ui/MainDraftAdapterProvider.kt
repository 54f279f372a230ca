/*
 * Provider creator: each retrieval builds a new MainDraftAdapter, and the receiver is never read.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainDraftAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object MainDraftAdapterProvider : (NoArgBindingKodein<Any>) -> MainDraftAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): MainDraftAdapter = receiver.run {
		MainDraftAdapter()
	}
}
