/*
 * Key type of the per-retrieval MaterialTypeAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import org.kodein.di.TypeReference

internal class MaterialTypeAdapterToken : TypeReference<MaterialTypeAdapter>()
