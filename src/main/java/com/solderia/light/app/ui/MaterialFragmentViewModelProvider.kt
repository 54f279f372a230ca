/*
 * Singleton creator for MaterialFragmentViewModel. It pulls MaterialUseCase from the container and
 * calls the constructor directly, bypassing ViewModelProviders, so the per-Fragment binding scope
 * alone sets the instance's lifetime.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MaterialFragmentViewModelProvider : (NoArgSimpleBindingKodein<Fragment>) -> MaterialFragmentViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<Fragment>): MaterialFragmentViewModel = receiver.run {
		val useCase: MaterialUseCase = dkodein.Instance(TT(MaterialRepositoryToken()), null)
		MaterialFragmentViewModel(useCase)
	}

	/**
	 * Captures MaterialUseCase as the untagged lookup type used in invoke.
	 */
	private class MaterialRepositoryToken : TypeReference<MaterialUseCase>()
}
