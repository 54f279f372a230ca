/*
 * Provider creator: each retrieval builds a new MainMenuAdapter, and the receiver is never read.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainMenuAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object MainMenuAdapterProvider : (NoArgBindingKodein<Any>) -> MainMenuAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): MainMenuAdapter = receiver.run {
		MainMenuAdapter()
	}
}
