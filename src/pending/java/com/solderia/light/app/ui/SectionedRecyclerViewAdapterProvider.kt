package com.solderia.light.app.ui

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import j.a.a.n0.i_2

object SectionedRecyclerViewAdapterProvider : (i_2<Any>) -> SectionedRecyclerViewAdapter {
	override fun invoke(receiver: i_2<Any>): SectionedRecyclerViewAdapter = receiver.run {
		// The receiver is unused; every invoke constructs a separate SectionedRecyclerViewAdapter.
		SectionedRecyclerViewAdapter()
	}
}
