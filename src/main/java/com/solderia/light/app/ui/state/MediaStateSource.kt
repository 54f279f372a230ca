/*
 * Exposes album and export event streams as read-only Command<Any> properties.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface MediaStateSource {
    val albumEvents: Command<Any>
    val exportEvents: Command<Any>
}
