/*
 * Created type handed to the TutorialViewModel singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import org.kodein.di.TypeReference

internal class TutorialViewModelToken2 : TypeReference<TutorialViewModel>()
