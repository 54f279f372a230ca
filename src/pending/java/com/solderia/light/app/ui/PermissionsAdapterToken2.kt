package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.PermissionsAdapter
import j.a.a.g0

/**
 * Second token of the PermissionsAdapter binding, created from builder.a().
 */
internal class PermissionsAdapterToken2 : g0<PermissionsAdapter>()
