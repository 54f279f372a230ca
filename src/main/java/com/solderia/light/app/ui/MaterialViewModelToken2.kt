/*
 * Created type handed to the MaterialViewModel singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import org.kodein.di.TypeReference

internal class MaterialViewModelToken2 : TypeReference<MaterialViewModel>()
