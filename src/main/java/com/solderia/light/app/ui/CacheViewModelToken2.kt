/*
 * Created type handed to the CacheViewModel singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.CacheViewModel
import org.kodein.di.TypeReference

internal class CacheViewModelToken2 : TypeReference<CacheViewModel>()
