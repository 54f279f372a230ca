package com.hd.loginlib.data.retrofit.response

import com.squareup.moshi.Json

/**
 * 获取支付订单
 */
data class PayAppOrderResponse(
    @Json(name = "orderno") val orderNo: String,
    @Json(name = "payappurl") val payAppUrl: WeChatPayOrderInfo,
    @Json(name = "paygateway") val payGateway: String,
    ) : BaseProfileResponse()
