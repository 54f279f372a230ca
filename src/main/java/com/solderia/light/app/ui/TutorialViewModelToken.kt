/*
 * Key type of the activity-scoped TutorialViewModel singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import org.kodein.di.TypeReference

internal class TutorialViewModelToken : TypeReference<TutorialViewModel>()
