/*
 * Key type of the activity-scoped MaterialPagerAdapter singleton binding in SdkModuleInitializer.
 */
package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import org.kodein.di.TypeReference

internal class MaterialPagerAdapterToken : TypeReference<MaterialPagerAdapter>()
