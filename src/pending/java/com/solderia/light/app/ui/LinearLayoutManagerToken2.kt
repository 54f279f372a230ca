package com.solderia.light.app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import j.a.a.g0

/**
 * Second token of the LinearLayoutManager binding, used alongside ContextToken2.
 */
internal class LinearLayoutManagerToken2 : g0<LinearLayoutManager>()
