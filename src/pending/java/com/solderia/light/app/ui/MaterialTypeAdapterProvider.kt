package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import j.a.a.n0.i_2

object MaterialTypeAdapterProvider : (i_2<Any>) -> MaterialTypeAdapter {
	override fun invoke(receiver: i_2<Any>): MaterialTypeAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new MaterialTypeAdapter.
		MaterialTypeAdapter()
	}
}
