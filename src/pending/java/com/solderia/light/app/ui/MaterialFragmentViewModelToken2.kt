package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import j.a.a.g0

/**
 * Second token of the MaterialFragmentViewModel binding, alongside FragmentToken.
 */
internal class MaterialFragmentViewModelToken2 : g0<MaterialFragmentViewModel>()
