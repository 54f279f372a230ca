package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.a.d.MaterialUseCase
import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import j.a.a.g0
import j.a.a.k0
import j.a.a.n0.l_2

object MaterialViewModelProvider : (l_2<FragmentActivity>) -> MaterialViewModel {

	/**
	 * This does not go through ViewModelProviders. No ViewModelStore retains the result, so each
	 * invoke creates another MaterialViewModel.
	 */
	override fun invoke(receiver: l_2<FragmentActivity>): MaterialViewModel = receiver.run {
		val useCase: MaterialUseCase = b().a(k0.b(MaterialRepositoryToken()), null)
		MaterialViewModel(useCase)
	}

	/**
	 * Its type argument, MaterialUseCase, is what the lookup above receives.
	 */
	private class MaterialRepositoryToken : g0<MaterialUseCase>()
}
