/*
 * ViewModel factory for TutorialViewModel. It fetches HttpUseCase from the container through the
 * activity binding receiver, and only when the ViewModelStore requests a new instance.
 */
package com.solderia.light.app.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import androidx.fragment.app.FragmentActivity

class TutorialViewModelFactory(private val receiver: NoArgSimpleBindingKodein<FragmentActivity>) : ViewModelProvider.Factory {

	/**
	 * Captures HttpUseCase, so an untagged binding for it must exist in the container when create
	 * runs.
	 */
	internal class UseCaseToken : TypeReference<HttpUseCase>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel> create(modelClass: Class<U>): U = receiver.run {
		val arg0: HttpUseCase = dkodein.Instance(TT(UseCaseToken()), null)
		TutorialViewModel(arg0) as U
	}
}
