/*
 * Resolves HomeViewModel from the activity's ViewModelStore, so every lookup for the same activity
 * yields one instance. HomeViewModelFactory runs only on the store's first request.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.solderia.light.app.ui.viewmodel.HomeViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object HomeViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> HomeViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): HomeViewModel = receiver.run {
		ViewModelProviders.of(context, HomeViewModelFactory(receiver)).get(HomeViewModel::class.java)
	}

}
