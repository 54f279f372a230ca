package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.utils.AudioFocusManager
import j.a.a.n0.l_2

object AudioFocusManagerProvider : (l_2<FragmentActivity>) -> AudioFocusManager {
	override fun invoke(receiver: l_2<FragmentActivity>): AudioFocusManager = receiver.run {
		// The activity itself is what AudioFocusManager receives as its Context.
		AudioFocusManager(context)
	}
}
