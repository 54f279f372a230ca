package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.HttpUseCase
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.ui.viewmodel.HomeViewModel
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.l_2

/**
 * modelClass is never read, so any request to this factory returns a HomeViewModel.
 */
class HomeViewModelFactory(private val receiver: l_2<FragmentActivity>) : ViewModelProvider.Factory {

	internal class DraftRepositoryToken : g0<DraftRepositoryImpl>()

	internal class UseCaseToken : g0<HttpUseCase>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel?> create(modelClass: Class<U>): U = receiver.run {
		/**
		 * Both lookups run only inside create, which ViewModelProvider calls only when the
		 * activity's store has no HomeViewModel yet.
		 */
		val arg0: DraftRepositoryImpl = b().a(k0.b(DraftRepositoryToken()), null)
		val arg1: HttpUseCase = b().a(k0.b(UseCaseToken()), null)
		HomeViewModel(arg0, arg1) as U
	}
}
