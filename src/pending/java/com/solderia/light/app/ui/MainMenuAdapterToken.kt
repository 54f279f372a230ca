package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainMenuAdapter
import j.a.a.g0

/**
 * First token of the MainMenuAdapter binding, paired with MainMenuAdapterToken2.
 */
internal class MainMenuAdapterToken : g0<MainMenuAdapter>()
