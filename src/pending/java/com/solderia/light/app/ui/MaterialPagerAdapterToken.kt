package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialPagerAdapter
import j.a.a.g0

/**
 * First token of the MaterialPagerAdapter binding, paired with MaterialPagerAdapterToken2.
 */
internal class MaterialPagerAdapterToken : g0<MaterialPagerAdapter>()
