/*
 * Provider creator: it asks SdkEntry for an IShortVideoInfo with the retrieving Context on every
 * retrieval, since the binding keeps no instance.
 */
package com.solderia.light.app.ui

import android.content.Context
import com.pelvovik.api.IShortVideoInfo
import com.pelvovik.api.SdkEntry
import org.kodein.di.bindings.NoArgBindingKodein

object ShortVideoInfoProvider : (NoArgBindingKodein<Context>) -> IShortVideoInfo {
	override fun invoke(receiver: NoArgBindingKodein<Context>): IShortVideoInfo = SdkEntry.getShortVideoInfo(receiver.context)
}
