package com.solderia.light.app.ui

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter
import j.a.a.g0

/**
 * First token of the SectionedRecyclerViewAdapter binding, paired with
 * SectionedRecyclerViewAdapterToken2.
 */
internal class SectionedRecyclerViewAdapterToken : g0<SectionedRecyclerViewAdapter>()
