package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import j.a.a.g0

/**
 * Second token of the GadgetAdapter binding, created from builder.a().
 */
class GadgetAdapterToken2 : g0<GadgetAdapter>()
