package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.DraftViewModel
import j.a.a.g0

/**
 * First token of the DraftViewModel binding, paired with DraftViewModelToken2.
 */
internal class DraftViewModelToken : g0<DraftViewModel>()
