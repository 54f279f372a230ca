package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.CacheViewModel
import j.a.a.g0

/**
 * Second token of the CacheViewModel binding, alongside FragmentActivityToken6.
 */
internal class CacheViewModelToken2 : g0<CacheViewModel>()
