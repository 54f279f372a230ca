/*
 * Exposes group and error event streams as read-only Command<Any> properties.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface ProjectStateSource {
    val groupEvents: Command<Any>
    val errorEvents: Command<Any>
}
