package com.solderia.light.app.ui

import android.content.Context
import j.a.a.g0

/**
 * Context token that starts the LinearLayoutManager binding; its provider builds from this
 * Context.
 */
internal class ContextToken2 : g0<Context>()
