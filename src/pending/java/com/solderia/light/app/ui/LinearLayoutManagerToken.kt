package com.solderia.light.app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import j.a.a.g0

/**
 * First token of the LinearLayoutManager binding, paired with LinearLayoutManagerToken2.
 */
internal class LinearLayoutManagerToken : g0<LinearLayoutManager>()
