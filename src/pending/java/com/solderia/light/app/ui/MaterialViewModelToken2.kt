package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import j.a.a.g0

/**
 * Second token of the MaterialViewModel binding, alongside FragmentActivityToken3.
 */
internal class MaterialViewModelToken2 : g0<MaterialViewModel>()
