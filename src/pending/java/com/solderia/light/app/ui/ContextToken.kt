package com.solderia.light.app.ui

import android.content.Context
import j.a.a.g0

/**
 * Context token that starts the ShortVideoInfo binding; its provider reads this Context.
 */
internal class ContextToken : g0<Context>()
