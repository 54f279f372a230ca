/*
 * Created type handed to the fragment-scoped MaterialFragmentViewModel singleton in
 * SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import org.kodein.di.TypeReference

internal class MaterialFragmentViewModelToken2 : TypeReference<MaterialFragmentViewModel>()
