package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import j.a.a.n0.i_2

object TutorialGroupAdapterProvider : (i_2<Any>) -> TutorialGroupAdapter {
	override fun invoke(receiver: i_2<Any>): TutorialGroupAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a new TutorialGroupAdapter.
		TutorialGroupAdapter()
	}
}
