package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainDraftAdapter
import j.a.a.n0.i_2

object MainDraftAdapterProvider : (i_2<Any>) -> MainDraftAdapter {
	override fun invoke(receiver: i_2<Any>): MainDraftAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new MainDraftAdapter.
		MainDraftAdapter()
	}
}
