/*
 * Provider creator: it builds a new TutorialGroupAdapter on every retrieval and ignores the
 * receiver and its context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object TutorialGroupAdapterProvider : (NoArgBindingKodein<Any>) -> TutorialGroupAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): TutorialGroupAdapter = receiver.run {
		TutorialGroupAdapter()
	}
}
