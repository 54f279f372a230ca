/*
 * Response model holding a single non-null appid string from the reply.
 */
package com.hd.loginlib.data.retrofit.response

data class WeChatAppIdResponse(
    val appid: String): BaseProfileResponse()
