/*
 * Key type of the activity-scoped MaterialViewModel singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import org.kodein.di.TypeReference

internal class MaterialViewModelToken : TypeReference<MaterialViewModel>()
