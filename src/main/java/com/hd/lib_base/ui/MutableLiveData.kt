/*
 * Exposes a MutableLiveData under its read-only LiveData type, returning the same object rather
 * than a copy.
 */
package com.hd.lib_base.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

fun <T> MutableLiveData<T>.asLiveData(): LiveData<T> = this
