/*
 * Supplies selection, cancel, done and fail event streams through four getters, each returning a
 * Command<Any>.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface PlayerStateSource {
    fun getSelectionEvents(): Command<Any>
    fun getCancelEvents(): Command<Any>
    fun getDoneEvents(): Command<Any>
    fun getFailEvents(): Command<Any>
}
