/*
 * ViewModel factory that builds a CacheViewModel from the activity's external cache directory
 * path. It passes null when externalCacheDir is unavailable.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.solderia.light.app.ui.viewmodel.CacheViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

class CacheViewModelFactory(private val receiver: NoArgSimpleBindingKodein<FragmentActivity>) : ViewModelProvider.Factory {

	/**
	 * modelClass is ignored, so the cast holds only when CacheViewModel is requested.
	 */
	@Suppress("UNCHECKED_CAST")
	override fun <U : ViewModel> create(modelClass: Class<U>): U = receiver.run {
		CacheViewModel(this.context.externalCacheDir?.absolutePath) as U
	}
}
