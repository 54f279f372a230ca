package com.hd.loginlib.data.retrofit.response

import com.squareup.moshi.Json

/**
 * 获取支付订单
 */
data class PayAppOrderResponse(
    @field:Json(name = "orderno") val orderNo: String,
    @field:Json(name = "payappurl") val payAppUrl: WeChatPayOrderInfo,
    @field:Json(name = "paygateway") val payGateway: String,
    ) : BaseProfileResponse()
