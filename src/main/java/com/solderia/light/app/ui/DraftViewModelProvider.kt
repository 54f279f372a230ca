/*
 * Resolves DraftViewModel from the fragment's ViewModelStore rather than the activity's, so each
 * fragment gets its own instance. DraftViewModelFactory runs only when that store lacks one.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.solderia.light.app.ui.viewmodel.DraftViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DraftViewModelProvider : (NoArgSimpleBindingKodein<Fragment>) -> DraftViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<Fragment>): DraftViewModel = ViewModelProviders.of(with(receiver){ context }, DraftViewModelFactory(receiver))
			.get(DraftViewModel::class.java)
}
