package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import j.a.a.g0

/**
 * Second token of the SystemSettingAdapter binding, created from builder.a().
 */
internal class SystemSettingAdapterToken2 : g0<SystemSettingAdapter>()
