/*
 * Key type of the activity-scoped HomeViewModel singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.HomeViewModel
import org.kodein.di.TypeReference

internal class HomeViewModelToken : TypeReference<HomeViewModel>()
