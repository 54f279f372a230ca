/*
 * Key type of the fragment-scoped MaterialFragmentViewModel singleton binding in
 * SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import org.kodein.di.TypeReference

internal class MaterialFragmentViewModelToken : TypeReference<MaterialFragmentViewModel>()
