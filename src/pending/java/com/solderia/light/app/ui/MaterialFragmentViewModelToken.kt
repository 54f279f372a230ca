package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialFragmentViewModel
import j.a.a.g0

/**
 * First token of the MaterialFragmentViewModel binding, paired with
 * MaterialFragmentViewModelToken2.
 */
internal class MaterialFragmentViewModelToken : g0<MaterialFragmentViewModel>()
