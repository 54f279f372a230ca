/*
 * Created type handed to the MaterialTypeAdapter provider binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import org.kodein.di.TypeReference

internal class MaterialTypeAdapterToken2 : TypeReference<MaterialTypeAdapter>()
