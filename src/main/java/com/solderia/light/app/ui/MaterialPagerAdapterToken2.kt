/*
 * Created type handed to the MaterialPagerAdapter singleton in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import org.kodein.di.TypeReference

internal class MaterialPagerAdapterToken2 : TypeReference<MaterialPagerAdapter>()
