package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.DraftViewModel
import j.a.a.g0

/**
 * Second token of the DraftViewModel binding, alongside FragmentToken2.
 */
internal class DraftViewModelToken2 : g0<DraftViewModel>()
