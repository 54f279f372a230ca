package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import j.a.a.g0

/**
 * Receiver token for the MaterialViewModel binding only, scoped with AndroidLifecycleScope.
 */
internal class FragmentActivityToken3 : g0<FragmentActivity>()
