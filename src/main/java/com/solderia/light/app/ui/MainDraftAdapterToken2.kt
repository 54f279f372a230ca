/*
 * Created type handed to the MainDraftAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainDraftAdapter
import org.kodein.di.TypeReference

internal class MainDraftAdapterToken2 : TypeReference<MainDraftAdapter>()
