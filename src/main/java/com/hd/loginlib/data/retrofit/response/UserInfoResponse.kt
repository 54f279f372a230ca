package com.hd.loginlib.data.retrofit.response

import com.hd.loginlib.data.model.UserInfo

import com.squareup.moshi.Json

/**
 * 用户信息返回数据模型
 */
data class UserInfoResponse(
    @Json(name = "userinfo") val userInfo: UserInfo
) : BaseProfileResponse()
