/*
 * Immutable record of fields from a QQ login: tokens, openid, expiry values, cost counters, and a
 * ret code with its msg.
 */
package com.hd.loginlib.data.model

data class QQLoginInfo(
    val access_token: String,
    val authority_cost: Int,
    val code: String,
    val expires_in: Int,
    val login_cost: Int,
    val msg: String,
    val openid: String,
    val pay_token: String,
    val pf: String,
    val pfkey: String,
    val proxy_code: String,
    val proxy_expires_in: Int,
    val query_authority_cost: Long,
    val ret: Int
)
