package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import j.a.a.n0.l_2

object WelcomeSpeechRepositoryProvider : (l_2<Any>) -> WelcomeSpeechRepositoryImpl {
	override fun invoke(receiver: l_2<Any>): WelcomeSpeechRepositoryImpl = receiver.run {
		// The receiver is unused; every invoke constructs a new WelcomeSpeechRepositoryImpl.
		WelcomeSpeechRepositoryImpl()
	}
}
