/*
 * Supplies start and stop event streams through getters, each as a non-null Command<Any>.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface EditorStateSource {
    fun getStartEvents(): Command<Any>
    fun getStopEvents(): Command<Any>
}
