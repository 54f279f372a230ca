package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import j.a.a.g0

/**
 * First token of the MaterialTypeAdapter binding, paired with MaterialTypeAdapterToken2.
 */
internal class MaterialTypeAdapterToken : g0<MaterialTypeAdapter>()
