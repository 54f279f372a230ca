/*
 * Shares one SingleLiveEvent<Boolean> across the process, created on first access.
 */
package com.hd.loginlib.data.model

/**
 * 优惠券状态改变监听
 */
object CouponNotifyLiveData {

    val data by lazy { SingleLiveEvent<Boolean>() }
}
