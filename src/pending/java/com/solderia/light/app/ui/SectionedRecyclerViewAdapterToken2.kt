package com.solderia.light.app.ui

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import j.a.a.g0

/**
 * Second token of the SectionedRecyclerViewAdapter binding, created from builder.a().
 */
internal class SectionedRecyclerViewAdapterToken2 : g0<SectionedRecyclerViewAdapter>()
