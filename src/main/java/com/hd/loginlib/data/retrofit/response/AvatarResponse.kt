/*
 * Response model extending BaseProfileResponse with a single nullable downurl string.
 */
package com.hd.loginlib.data.retrofit.response

data class AvatarResponse(
    val downurl: String?
) : BaseProfileResponse()
