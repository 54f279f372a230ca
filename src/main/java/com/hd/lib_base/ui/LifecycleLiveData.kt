/*
 * Provides lifecycle-bound LiveData observation helpers: an extension on LifecycleOwner, and a
 * plain function with its own JVM name that delegates to it.
 */
package com.hd.lib_base.ui

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(
    liveData: LiveData<T>,
    observer: Observer<T>
) {
    // The observer only receives updates while this owner is at least STARTED, and it is removed
    // when the owner is destroyed.
    liveData.observe(this, observer)
}

@JvmName("observeOf")
fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, observer: Observer<T>) =
    owner.observe(liveData, observer)
