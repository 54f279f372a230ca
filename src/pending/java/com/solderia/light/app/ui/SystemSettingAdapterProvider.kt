package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import j.a.a.n0.i_2

object SystemSettingAdapterProvider : (i_2<Any>) -> SystemSettingAdapter {
	override fun invoke(receiver: i_2<Any>): SystemSettingAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new SystemSettingAdapter.
		SystemSettingAdapter()
	}
}
