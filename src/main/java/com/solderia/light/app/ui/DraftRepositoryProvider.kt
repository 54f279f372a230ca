/*
 * Creator for the DraftRepositoryImpl singleton. It ignores its receiver and calls the no-arg
 * constructor, so creation needs no context.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.data.repository.DraftRepositoryImpl
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DraftRepositoryProvider : (NoArgSimpleBindingKodein<Any>) -> DraftRepositoryImpl {
	override fun invoke(receiver: NoArgSimpleBindingKodein<Any>): DraftRepositoryImpl = receiver.run {
		DraftRepositoryImpl()
	}
}
