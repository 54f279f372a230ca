/*
 * Provider creator: it builds a new MaterialTypeAdapter for every retrieval without reading the
 * receiver or its context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object MaterialTypeAdapterProvider : (NoArgBindingKodein<Any>) -> MaterialTypeAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): MaterialTypeAdapter = receiver.run {
		MaterialTypeAdapter()
	}
}
