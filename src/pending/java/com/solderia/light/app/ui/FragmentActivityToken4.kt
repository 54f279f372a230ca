package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import j.a.a.g0

/**
 * Receiver token for the MaterialPagerAdapter binding only, scoped with AndroidLifecycleScope.
 */
internal class FragmentActivityToken4 : g0<FragmentActivity>()
