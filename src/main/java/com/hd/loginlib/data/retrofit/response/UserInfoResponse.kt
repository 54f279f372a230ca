package com.hd.loginlib.data.retrofit.response

import com.hd.loginlib.data.model.UserInfo

import com.squareup.moshi.Json

/**
 * 用户信息返回数据模型
 *
 * A failed answer carries no userinfo, so the field is only set (and may only be read) when ok().
 */
class UserInfoResponse : BaseProfileResponse() {
    @Json(name = "userinfo") lateinit var userInfo: UserInfo
}
