package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import j.a.a.g0

/**
 * Second token of the TutorialGroupAdapter binding, created from builder.a().
 */
internal class TutorialGroupAdapterToken2 : g0<TutorialGroupAdapter>()
