package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import j.a.a.n0.i_2

object GadgetAdapterProvider : (i_2<Any>) -> GadgetAdapter {
	override fun invoke(receiver: i_2<Any>): GadgetAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new GadgetAdapter.
		GadgetAdapter()
	}
}
