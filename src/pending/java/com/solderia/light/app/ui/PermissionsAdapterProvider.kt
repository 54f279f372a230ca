package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.PermissionsAdapter
import j.a.a.n0.i_2

object PermissionsAdapterProvider : (i_2<Any>) -> PermissionsAdapter {
	override fun invoke(receiver: i_2<Any>): PermissionsAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new PermissionsAdapter.
		PermissionsAdapter()
	}
}
