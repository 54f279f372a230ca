package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.HomeViewModel
import j.a.a.g0

/**
 * Second token of the HomeViewModel binding, alongside FragmentActivityToken5.
 */
internal class HomeViewModelToken2 : g0<HomeViewModel>()
