package com.solderia.light.app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import j.a.a.n0.i_2

object LinearLayoutManagerProvider : (i_2<Context>) -> LinearLayoutManager {
	override fun invoke(receiver: i_2<Context>): LinearLayoutManager = receiver.run {
		// This returns a new manager per call, because one LayoutManager cannot be attached to two
		// RecyclerViews.
		LinearLayoutManager(context)
	}
}
