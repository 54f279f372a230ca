/*
 * Singleton creator for WelcomeSpeechRepositoryImpl. It calls the no-arg constructor without
 * touching the receiver, so the binding needs no Android context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.WelcomeSpeechRepositoryImpl
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object WelcomeSpeechRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> WelcomeSpeechRepositoryImpl {
	override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): WelcomeSpeechRepositoryImpl = receiver.run {
		WelcomeSpeechRepositoryImpl()
	}
}
