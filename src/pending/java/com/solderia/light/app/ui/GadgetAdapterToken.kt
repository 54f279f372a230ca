package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.GadgetAdapter
import j.a.a.g0

/**
 * First token of the GadgetAdapter binding, paired with GadgetAdapterToken2.
 */
class GadgetAdapterToken : g0<GadgetAdapter>()
