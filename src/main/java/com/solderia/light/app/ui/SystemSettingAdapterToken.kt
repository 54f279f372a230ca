/*
 * Key type of the per-retrieval SystemSettingAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import org.kodein.di.TypeReference

internal class SystemSettingAdapterToken : TypeReference<SystemSettingAdapter>()
