/*
 * Tells whether an adapter position holds a section header or footer. Any exception thrown by the
 * view-type lookup is printed, and the answer is then false.
 */
package com.solderia.light.app.extension

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

fun SectionedRecyclerViewAdapter.isSectionHeaderOrFooter(position: Int): Boolean {
    try {
        if (getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_HEADER
            || getSectionItemViewType(position) == SectionedRecyclerViewAdapter.VIEW_TYPE_FOOTER
        )
            return true
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
