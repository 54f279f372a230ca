/*
 * ViewModel factory for HomeViewModel. Both constructor arguments come from the container through
 * the activity binding receiver, and they are resolved only when the ViewModelStore asks for a new
 * instance.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.ui.viewmodel.HomeViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class HomeViewModelFactory(private val receiver: NoArgSimpleBindingKodein<FragmentActivity>) : ViewModelProvider.Factory {

	/**
	 * This has the same type as the module's DraftRepositoryImpl key, so arg0 is that shared
	 * singleton, which DraftViewModelFactory also uses.
	 */
	internal class DraftRepositoryToken : TypeReference<DraftRepositoryImpl>()

	/**
	 * Captures HttpUseCase, so the container must hold an untagged binding for it when create
	 * runs.
	 */
	internal class UseCaseToken : TypeReference<HttpUseCase>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel> create(modelClass: Class<U>): U = receiver.run {
		val arg0: DraftRepositoryImpl = dkodein.Instance(TT(DraftRepositoryToken()), null)
		val arg1: HttpUseCase = dkodein.Instance(TT(UseCaseToken()), null)
		HomeViewModel(arg0, arg1) as U
	}
}
