/*
 * Adds View extensions: a visible property mapped to VISIBLE or GONE, and a click listener wrapped
 * in the 600 ms debounce. Renamed and top-level aliases make both callable from Java.
 */
package com.hd.lib_base.ui

import android.view.View

var View.visible: Boolean
    get() = visibility == View.VISIBLE
    set(visible) {
        // Hiding uses GONE, so the view also gives up its layout space; a view set to INVISIBLE
        // elsewhere also reads back as not visible.
        visibility = if (visible) View.VISIBLE else View.GONE
    }

fun View.setOnDebouncedClickListener(action: () -> Unit) {
    // Creates one DebouncedClick per call, so the 600 ms window belongs to this listener and a
    // replacement listener starts with a fresh window.
    val debounced = DebouncedClick(action)
    setOnClickListener { debounced.onClick() }
}

@JvmName("setVisibleOf")
fun View.setVisible(visible: Boolean) {
    this.visible = visible
}

@JvmName("isVisibleOf")
fun View.isVisible(): Boolean = visible

@JvmName("setVisibleOfView")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

@JvmName("setOnDebouncedClickListenerOf")
fun setOnDebouncedClickListener(view: View, action: () -> Unit) =
    view.setOnDebouncedClickListener(action)
