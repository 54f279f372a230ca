/*
 * Wraps an action so that a call arriving within 600 ms of the previous call is ignored.
 */
package com.hd.lib_base.ui

import android.os.SystemClock

/**
 * 防抖点击包装器，间隔 600ms。
 */
internal class DebouncedClick(
    private val action: () -> Unit
) {
    /**
     * Starting at 0 lets the first click through once the device has been up longer than 600 ms.
     */
    private var lastClickTime: Long = 0L

    fun onClick() {
        val now = SystemClock.elapsedRealtime()
        val canClick = now - lastClickTime > 600 //每次点击间隔至少是600ms
        // Updated even when a click is rejected, so tapping every 400 ms keeps extending the quiet
        // window and only the first tap runs.
        lastClickTime = now
        if (canClick) {
            action()
        }
    }
}
