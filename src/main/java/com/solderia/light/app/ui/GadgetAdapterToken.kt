/*
 * Key type of the per-retrieval GadgetAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import org.kodein.di.TypeReference

class GadgetAdapterToken : TypeReference<GadgetAdapter>()
