package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.PermissionsAdapter
import j.a.a.g0

/**
 * First token of the PermissionsAdapter binding, paired with PermissionsAdapterToken2.
 */
internal class PermissionsAdapterToken : g0<PermissionsAdapter>()
