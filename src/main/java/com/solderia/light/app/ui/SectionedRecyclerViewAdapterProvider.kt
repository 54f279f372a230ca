/*
 * Provider creator: each retrieval gets a new SectionedRecyclerViewAdapter from the library's
 * no-arg constructor, and the receiver goes unused.
 */
package com.solderia.light.app.ui

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import org.kodein.di.bindings.NoArgBindingKodein

object SectionedRecyclerViewAdapterProvider : (NoArgBindingKodein<Any>) -> SectionedRecyclerViewAdapter {
	override fun invoke(receiver: NoArgBindingKodein<Any>): SectionedRecyclerViewAdapter = receiver.run {
		SectionedRecyclerViewAdapter()
	}
}
