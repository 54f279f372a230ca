package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import j.a.a.g0

/**
 * Second token of the TutorialViewModel binding, alongside FragmentActivityToken2.
 */
internal class TutorialViewModelToken2 : g0<TutorialViewModel>()
