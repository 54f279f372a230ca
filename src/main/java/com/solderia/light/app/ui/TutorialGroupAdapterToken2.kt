/*
 * Created type handed to the TutorialGroupAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import org.kodein.di.TypeReference

internal class TutorialGroupAdapterToken2 : TypeReference<TutorialGroupAdapter>()
