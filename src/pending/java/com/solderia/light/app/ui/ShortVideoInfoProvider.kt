package com.solderia.light.app.ui

import android.content.Context
import com.pelvovik.api.IShortVideoInfo
import com.pelvovik.api.SdkEntry
import j.a.a.n0.i_2

object ShortVideoInfoProvider : (i_2<Context>) -> IShortVideoInfo {
	/**
	 * Each invoke queries SdkEntry again, passing the receiver's Context.
	 */
	override fun invoke(receiver: i_2<Context>): IShortVideoInfo = SdkEntry.getShortVideoInfo(receiver.context)
}
