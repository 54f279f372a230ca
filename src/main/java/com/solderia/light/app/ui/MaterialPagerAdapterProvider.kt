/*
 * Singleton creator that builds a MaterialPagerAdapter on the resolving activity's
 * supportFragmentManager. The activity-scoped binding keeps one adapter per activity.
 */
package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object MaterialPagerAdapterProvider : (NoArgSimpleBindingKodein<FragmentActivity>) -> MaterialPagerAdapter {
	override fun invoke(receiver: NoArgSimpleBindingKodein<FragmentActivity>): MaterialPagerAdapter = receiver.run {
		MaterialPagerAdapter(context.supportFragmentManager)
	}
}
