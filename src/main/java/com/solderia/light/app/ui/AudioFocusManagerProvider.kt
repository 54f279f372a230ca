/*
 * Creator for the AudioFocusManager singleton: it builds one from the FragmentActivity that the
 * scoped binding resolves against.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.utils.AudioFocusManager
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object AudioFocusManagerProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> AudioFocusManager {
	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): AudioFocusManager = receiver.run {
		AudioFocusManager(context)
	}
}
