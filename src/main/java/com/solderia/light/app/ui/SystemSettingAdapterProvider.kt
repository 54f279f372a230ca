/*
 * Provider creator: it builds a new SystemSettingAdapter on every retrieval and ignores the
 * receiver and its context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object SystemSettingAdapterProvider : (NoArgBindingKodein<Any>) -> SystemSettingAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): SystemSettingAdapter = receiver.run {
		SystemSettingAdapter()
	}
}
