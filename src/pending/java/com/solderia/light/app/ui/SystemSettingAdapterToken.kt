package com.solderia.light.app.ui

import com.solderia.light.app.ui.adapter.SystemSettingAdapter
import j.a.a.g0

/**
 * First token of the SystemSettingAdapter binding, paired with SystemSettingAdapterToken2.
 */
internal class SystemSettingAdapterToken : g0<SystemSettingAdapter>()
