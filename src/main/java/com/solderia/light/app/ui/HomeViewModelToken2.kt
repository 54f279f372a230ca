/*
 * Created type handed to the HomeViewModel singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.HomeViewModel
import org.kodein.di.TypeReference

internal class HomeViewModelToken2 : TypeReference<HomeViewModel>()
