package com.hd.lib_base.command

/**
 * Action
 *
 * 动作
 */
fun interface Action {
    /**
     * Runs the work of a Command once its condition allows it.
     */
    fun call()
}
