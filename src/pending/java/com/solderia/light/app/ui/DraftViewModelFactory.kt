package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.WorksUseCase
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.data.repository.WorkRepositoryImpl
import com.solderia.light.app.ui.viewmodel.DraftViewModel
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.l_2

/**
 * modelClass is never read, so any request to this factory yields a DraftViewModel.
 */
class DraftViewModelFactory(private val receiver: l_2<Fragment>) : ViewModelProvider.Factory {

	internal class DraftRepositoryToken : g0<DraftRepositoryImpl>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel?> create(modelClass: Class<U>): U = receiver.run {
		val draftRepositoryImpl: DraftRepositoryImpl = b().a(k0.b(DraftRepositoryToken()), null)
		/**
		 * These are built directly rather than looked up, so every DraftViewModel created gets its
		 * own use case and repository.
		 */
		val worksUseCase =  WorksUseCase(WorkRepositoryImpl())
		DraftViewModel(draftRepositoryImpl, worksUseCase) as U
	}
}
