package com.solderia.light.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.l_2
import androidx.fragment.app.FragmentActivity

/**
 * modelClass is never read. Every request yields a TutorialViewModel built with the looked-up
 * HttpUseCase.
 */
class TutorialViewModelFactory(private val receiver: l_2<FragmentActivity>) : ViewModelProvider.Factory {

	internal class UseCaseToken : g0<HttpUseCase>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel?> create(modelClass: Class<U>): U = receiver.run {
		val arg0: HttpUseCase = b().a(k0.b(UseCaseToken()), null)
		TutorialViewModel(arg0) as U
	}
}
