package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.MainDraftAdapter
import j.a.a.g0

/**
 * First token of the MainDraftAdapter binding, paired with MainDraftAdapterToken2.
 */
internal class MainDraftAdapterToken : g0<MainDraftAdapter>()
