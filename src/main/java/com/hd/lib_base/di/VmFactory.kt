/*
 * Adapts a lambda into a ViewModelProvider.Factory, so a ViewModel with constructor arguments can
 * be built by a ViewModelProvider.
 */
package com.hd.lib_base.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VmFactory<T : ViewModel>(private val initializer: () -> T) : ViewModelProvider.Factory {
    /**
     * Runs the lambda each time the provider asks for a new instance and returns its result cast
     * to the requested type; modelClass is never consulted.
     */
    override fun <U : ViewModel> create(modelClass: Class<U>): U = initializer() as U
}
