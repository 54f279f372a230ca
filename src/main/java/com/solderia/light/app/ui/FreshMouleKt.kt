/*
 * Wraps SdkModuleInitializer's bindings in one shared Kodein module named FreshModule.
 */
@file:JvmName("FreshMouleKt")

package com.solderia.light.app.ui

import org.kodein.di.Kodein

private val freshModule = Kodein.Module("FreshModule") {
    SdkModuleInitializer(this)
}

fun getFreshModule() = freshModule
