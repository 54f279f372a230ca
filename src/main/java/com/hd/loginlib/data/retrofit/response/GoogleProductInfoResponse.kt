package com.hd.loginlib.data.retrofit.response

import com.squareup.moshi.Json

/**
 * 获取Google支付 所需要的商品信息 的返回数据模型
 */
data class GoogleProductInfoResponse(
    @Json(name = "paypack") val payGateWay: String,
): BaseProfileResponse()
