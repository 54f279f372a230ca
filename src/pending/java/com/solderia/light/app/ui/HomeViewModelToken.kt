package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.HomeViewModel
import j.a.a.g0

/**
 * First token of the HomeViewModel binding, paired with HomeViewModelToken2.
 */
internal class HomeViewModelToken : g0<HomeViewModel>()
