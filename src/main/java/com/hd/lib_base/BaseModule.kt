package com.hd.lib_base

import com.hd.lib_base.reserved.ReservedMarker
import org.kodein.di.Kodein
import org.kodein.di.generic.bind
import org.kodein.di.generic.singleton

/**
 * Kodein module of the base library
 */
val baseModule = Kodein.Module("Base_Module") {
    // Created once on first request and shared by all later injections.
    bind() from singleton { ReservedMarker() }
}
