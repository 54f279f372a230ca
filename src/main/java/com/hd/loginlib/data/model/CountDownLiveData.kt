/*
 * Shares one MutableLiveData<Int> across the process, created on first access.
 */
package com.hd.loginlib.data.model

import androidx.lifecycle.MutableLiveData

object CountDownLiveData {
    val secondLiveData by lazy { MutableLiveData<Int>() }
}
