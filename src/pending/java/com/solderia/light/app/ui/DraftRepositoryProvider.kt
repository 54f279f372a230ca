package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.DraftRepositoryImpl
import j.a.a.n0.l_2

object DraftRepositoryProvider : (l_2<Any>) -> DraftRepositoryImpl {
	override fun invoke(receiver: l_2<Any>): DraftRepositoryImpl = receiver.run {
		// The receiver is unused; every invoke constructs a new DraftRepositoryImpl.
		DraftRepositoryImpl()
	}
}
