package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MaterialTypeAdapter
import j.a.a.g0

/**
 * Second token of the MaterialTypeAdapter binding, created from builder.a().
 */
internal class MaterialTypeAdapterToken2 : g0<MaterialTypeAdapter>()
