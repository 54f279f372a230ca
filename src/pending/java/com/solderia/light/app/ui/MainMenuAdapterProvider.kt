package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainMenuAdapter
import j.a.a.n0.i_2

object MainMenuAdapterProvider : (i_2<Any>) -> MainMenuAdapter {
	override fun invoke(receiver: i_2<Any>): MainMenuAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a separate MainMenuAdapter.
		MainMenuAdapter()
	}
}
