package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainMenuAdapter
import j.a.a.g0

/**
 * Second token of the MainMenuAdapter binding, created from builder.a().
 */
internal class MainMenuAdapterToken2 : g0<MainMenuAdapter>()
