package com.hd.loginlib.data.retrofit.response

import com.hd.loginlib.data.model.BasicInfo

/**
 * 用户基本信息返回数据模型
 */
data class BasicInfoResponse(
    val basicinfo: BasicInfo?
): BaseProfileResponse()
