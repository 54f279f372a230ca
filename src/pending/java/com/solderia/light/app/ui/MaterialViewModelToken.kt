package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.MaterialViewModel
import j.a.a.g0

/**
 * First token of the MaterialViewModel binding, paired with MaterialViewModelToken2.
 */
internal class MaterialViewModelToken : g0<MaterialViewModel>()
