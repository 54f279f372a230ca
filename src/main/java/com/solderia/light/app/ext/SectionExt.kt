package com.solderia.light.app.ext

import com.solderia.light.app.extension.isSectionHeaderOrFooter
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

/**
 * True for section header and footer rows, which span the whole grid row.
 */
fun SectionedRecyclerViewAdapter.isHeader(position: Int): Boolean = isSectionHeaderOrFooter(position)

fun isSectionHeader(adapter: SectionedRecyclerViewAdapter, position: Int): Boolean =
    adapter.isSectionHeaderOrFooter(position)
