/*
 * ViewModel factory for DraftViewModel that pairs the container's DraftRepositoryImpl with a
 * WorksUseCase built on a fresh WorkRepositoryImpl. DraftViewModelProvider hands it the Fragment
 * binding receiver, whose dkodein serves the lookup.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.a.d.WorksUseCase
import com.solderia.light.app.data.repository.DraftRepositoryImpl
import com.solderia.light.app.data.repository.WorkRepositoryImpl
import com.solderia.light.app.ui.viewmodel.DraftViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class DraftViewModelFactory(private val receiver: NoArgSimpleBindingKodein<Fragment>) : ViewModelProvider.Factory {

	/**
	 * Captures DraftRepositoryImpl, the same type as the module's binding key, so the untagged
	 * lookup below gets that singleton.
	 */
	internal class DraftRepositoryToken : TypeReference<DraftRepositoryImpl>()

	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel> create(modelClass: Class<U>): U = receiver.run {
		val draftRepositoryImpl: DraftRepositoryImpl = dkodein.Instance(TT(DraftRepositoryToken()), null)
		/**
		 * Not taken from the container: every create call builds a new WorksUseCase and a new
		 * WorkRepositoryImpl.
		 */
		val worksUseCase =  WorksUseCase(WorkRepositoryImpl())
		DraftViewModel(draftRepositoryImpl, worksUseCase) as U
	}
}
