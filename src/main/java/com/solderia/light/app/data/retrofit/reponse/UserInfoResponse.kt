/*
 * Wraps a single UserInfo model in a BaseHttpResponse subtype.
 */
package com.solderia.light.app.data.retrofit.reponse

import com.solderia.light.app.data.model.UserInfo

data class UserInfoResponse(
        val userInfo: UserInfo
):BaseHttpResponse()
