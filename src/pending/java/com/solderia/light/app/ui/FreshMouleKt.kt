@file:JvmName("FreshMouleKt")

package com.solderia.light.app.ui

import j.a.a.p

/**
 * Built once when this file's class loads; getFreshModule returns that same instance on every
 * call.
 */
private val freshModule = p.h_2("FreshModule") {
    SdkModuleInitializer(this)
}

fun getFreshModule() = freshModule
