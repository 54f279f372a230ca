package com.solderia.light.app.ui

import com.solderia.light.app.ui.viewmodel.TutorialViewModel
import j.a.a.g0

/**
 * First token of the TutorialViewModel binding, paired with TutorialViewModelToken2.
 */
internal class TutorialViewModelToken : g0<TutorialViewModel>()
