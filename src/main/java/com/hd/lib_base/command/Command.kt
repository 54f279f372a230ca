/*
 * A Command runs its action on execute, unless the action is null or its condition returns false.
 */
package com.hd.lib_base.command

/**
 * Command
 *
 * 命令
 */
class Command<T>(private var action: Action?) {

    private var condition: Condition<Boolean>? = null

    private fun canExecute() : Boolean {
        return condition?.call() ?: true
    }

    fun execute() {
        if (this.action != null && canExecute()) {
            this.action!!.call()
        }
    }

}
