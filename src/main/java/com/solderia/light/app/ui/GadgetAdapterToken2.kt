/*
 * Created type handed to the GadgetAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import org.kodein.di.TypeReference

class GadgetAdapterToken2 : TypeReference<GadgetAdapter>()
