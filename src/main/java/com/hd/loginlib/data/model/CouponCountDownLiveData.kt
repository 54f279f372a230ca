/*
 * Holds two SingleLiveEvent<Long> channels shared across the process, each created on first
 * access.
 */
package com.hd.loginlib.data.model

object CouponCountDownLiveData {

    val minLiveData by lazy { SingleLiveEvent<Long>() }

    val secondLiveData by lazy { SingleLiveEvent<Long>() }
}
