package com.solderia.light.app.ui

import androidx.fragment.app.FragmentActivity
import j.a.a.g0

/**
 * Receiver token for the HomeViewModel binding only, scoped with AndroidLifecycleScope.
 */
internal class FragmentActivityToken5 : g0<FragmentActivity>()
