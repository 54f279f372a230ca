package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import j.a.a.n0.l_2

object MaterialPagerAdapterProvider : (l_2<FragmentActivity>) -> MaterialPagerAdapter {
	override fun invoke(receiver: l_2<FragmentActivity>): MaterialPagerAdapter = receiver.run {
		// The adapter is built on the activity's supportFragmentManager, not on any fragment's
		// child manager.
		MaterialPagerAdapter(context.supportFragmentManager)
	}
}
