/*
 * Resolves CacheViewModel through the activity's ViewModelStore. CacheViewModelFactory runs only
 * when the store has none, so an existing instance comes back unchanged.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.solderia.light.app.ui.viewmodel.CacheViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object CacheViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> CacheViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): CacheViewModel = receiver.run {
		ViewModelProviders.of(context, CacheViewModelFactory(receiver)).get(CacheViewModel::class.java)
	}

}
