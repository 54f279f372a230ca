package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

/**
 * Album and export events are separate Command<Any> streams, and receivers must cast payloads.
 */
interface MediaStateSource {
    fun getAlbumEvents(): Command<Any>
    fun getExportEvents(): Command<Any>
}
