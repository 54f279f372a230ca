package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.CacheViewModel
import j.a.a.g0

/**
 * First token of the CacheViewModel binding, paired with CacheViewModelToken2.
 */
internal class CacheViewModelToken : g0<CacheViewModel>()
