/*
 * Singleton creator for TutorialViewModel that asks the activity's ViewModelProviders. The
 * instance therefore lives in the activity's ViewModelStore, and TutorialViewModelFactory runs
 * only when that store has none.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object TutorialViewModelProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> TutorialViewModel {

	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): TutorialViewModel = receiver.run {
		ViewModelProviders.of(context, TutorialViewModelFactory(receiver)).get(TutorialViewModel::class.java)
	}

}
