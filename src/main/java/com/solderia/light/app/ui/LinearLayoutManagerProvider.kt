/*
 * Provider creator: it builds a new LinearLayoutManager on the retrieving Context each time,
 * because one LayoutManager serves only one RecyclerView.
 */
package com.solderia.light.app.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import org.kodein.di.bindings.NoArgBindingKodein

object LinearLayoutManagerProvider : (NoArgBindingKodein<Context>) -> LinearLayoutManager {
	override fun invoke(receiver: NoArgBindingKodein<Context>): LinearLayoutManager = receiver.run {
		LinearLayoutManager(context)
	}
}
