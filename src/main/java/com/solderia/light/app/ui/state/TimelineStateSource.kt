package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

/**
 * Save and query events come through separate untyped Command<Any?> streams.
 */
interface TimelineStateSource {
    val saveEvents: Command<Any?>
    val queryEvents: Command<Any?>
}
