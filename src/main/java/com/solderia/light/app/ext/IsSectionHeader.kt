package com.solderia.light.app.ext

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * True when the row at this adapter position is a section header.
 */
fun isSectionHeader(adapter: SectionedRecyclerViewAdapter, position: Int): Boolean =
    adapter.getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER
