package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainDraftAdapter
import j.a.a.g0

/**
 * Second token of the MainDraftAdapter binding, created from builder.a().
 */
internal class MainDraftAdapterToken2 : g0<MainDraftAdapter>()
