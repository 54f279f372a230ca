/*
 * Single-method callback that hands one result value of type T back to its caller.
 */
package com.hd.loginlib.ui.dialog

interface ValueCallback2<T> {
    fun onResult(value: T)
}
