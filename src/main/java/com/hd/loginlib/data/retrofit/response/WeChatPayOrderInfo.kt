/*
 * Order fields nested in PayAppOrderResponse under payappurl; package is backtick-quoted because
 * it is a Kotlin keyword.
 */
package com.hd.loginlib.data.retrofit.response

data class WeChatPayOrderInfo(
    val appid: String,
    val noncestr: String,
    val `package`: String,
    val partnerid: String,
    val prepayid: String,
    val timestamp: String,
    val sign:String
    )
