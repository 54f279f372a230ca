/*
 * Supplies audio and effect event streams through getters, each returning a Command<Any>.
 */
package com.solderia.light.app.ui.state

import com.hd.lib_base.command.Command

interface ThumbnailStateSource {
    fun getAudioEvents(): Command<Any>
    fun getEffectEvents(): Command<Any>
}
