package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import j.a.a.g0

/**
 * Second token of the MaterialPagerAdapter binding, alongside FragmentActivityToken4.
 */
internal class MaterialPagerAdapterToken2 : g0<MaterialPagerAdapter>()
