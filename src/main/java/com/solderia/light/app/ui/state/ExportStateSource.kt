/*
 * Exposes add and edit event streams as read-only Command<Any> properties.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface ExportStateSource {
    val addEvents: Command<Any>
    val editEvents: Command<Any>
}
