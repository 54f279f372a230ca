/*
 * Singleton creator for MaterialViewModel. It fetches MaterialUseCase from the container and
 * constructs the view model directly, outside any ViewModelStore, so the per-activity binding
 * scope alone decides how long it lives.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import org.kodein.di.TypeReference
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MaterialViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> MaterialViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): MaterialViewModel = receiver.run {
		val useCase: MaterialUseCase = dkodein.Instance(TT(MaterialRepositoryToken()), null)
		MaterialViewModel(useCase)
	}

	private class MaterialRepositoryToken : TypeReference<MaterialUseCase>()
}
