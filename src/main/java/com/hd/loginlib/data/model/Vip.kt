/*
 * One VIP entitlement; isVip compares auth_value, in seconds, against epoch seconds plus
 * AppSession.timeDiffValue.
 */
package com.hd.loginlib.data.model

data class Vip(
    val id: Int,
    val auth_type: Int,
    val auth_value: Long
)
