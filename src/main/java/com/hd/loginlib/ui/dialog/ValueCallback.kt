package com.hd.loginlib.ui.dialog

/**
 * Single-value callback of the edit screens. It is also a ValueCallback2, so the dialogs' onResult
 * arrives here as onValue.
 */
interface ValueCallback<T> : ValueCallback2<T> {
    fun onValue(value: T)

    override fun onResult(value: T) = onValue(value)
}
