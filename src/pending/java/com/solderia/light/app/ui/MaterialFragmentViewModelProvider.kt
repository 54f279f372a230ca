package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.l_2

object MaterialFragmentViewModelProvider : (l_2<Fragment>) -> MaterialFragmentViewModel {

	/**
	 * This does not go through ViewModelProviders. Each invoke builds a new
	 * MaterialFragmentViewModel that no ViewModelStore retains.
	 */
	override fun invoke(receiver: l_2<Fragment>): MaterialFragmentViewModel = receiver.run {
		val useCase: MaterialUseCase = b().a(k0.b(MaterialRepositoryToken()), null)
		MaterialFragmentViewModel(useCase)
	}

	/**
	 * Its type argument, MaterialUseCase, is what the lookup above receives.
	 */
	private class MaterialRepositoryToken : g0<MaterialUseCase>()
}
