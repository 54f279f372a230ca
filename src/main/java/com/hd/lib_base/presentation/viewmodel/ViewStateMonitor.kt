/*
 * Defines the hooks a view model calls to hand off actions and report state changes.
 */
package com.hd.lib_base.presentation.viewmodel

class ViewStateMonitor {
    fun dispatchAction(action: ViewAction) {
        throw NullPointerException()
    }

    fun onStateChanged(oldState: ViewState, newState: ViewState) {
        throw NullPointerException()
    }
}
