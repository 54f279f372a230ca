package com.solderia.light.app.ui

import androidx.fragment.app.Fragment
import j.a.a.g0

/**
 * Fragment receiver token, used only by the DraftViewModel binding.
 */
internal class FragmentToken2 : g0<Fragment>()
