/*
 * Provides the same lambda-backed ViewModelProvider.Factory as VmFactory, except that the
 * initializer's declared return type is nullable.
 */
package com.hd.lib_base.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class VmFactoryChecked<T : ViewModel>(private val initializer: () -> T?) :
    ViewModelProvider.Factory {
    /**
     * The suppression covers the unchecked cast of the initializer's result to the requested type
     * U, which modelClass does not check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <U : ViewModel> create(modelClass: Class<U>): U =
        initializer() as U
}
