package com.hd.lib_base.command

/**
 * Condition
 *
 * 条件
 */
interface Condition<T> {
    /**
     * Asked on every execute, so it may return a different result each time.
     */
    fun call(): T
}
