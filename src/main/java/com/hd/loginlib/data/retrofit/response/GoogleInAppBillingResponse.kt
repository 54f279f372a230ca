package com.hd.loginlib.data.retrofit.response

import com.squareup.moshi.Json

/**
 * 获取订单 的返回数据模型
 */
data class GoogleInAppBillingResponse(
    @Json(name = "orderno") val orderNo: String,
    @Json(name = "paygateway") val payGateWay: String
): BaseProfileResponse()
