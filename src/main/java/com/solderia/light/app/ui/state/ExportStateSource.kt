package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

/**
 * Add and edit events come through separate Command<Any> streams without payload types.
 */
interface ExportStateSource {
    fun getAddEvents(): Command<Any>
    fun getEditEvents(): Command<Any>
}
