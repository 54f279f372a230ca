/*
 * Key type of the per-retrieval MainMenuAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainMenuAdapter
import org.kodein.di.TypeReference

internal class MainMenuAdapterToken : TypeReference<MainMenuAdapter>()
