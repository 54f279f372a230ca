package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.TutorialGroupAdapter
import j.a.a.g0

/**
 * First token of the TutorialGroupAdapter binding, paired with TutorialGroupAdapterToken2.
 */
internal class TutorialGroupAdapterToken : g0<TutorialGroupAdapter>()
