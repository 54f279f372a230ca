/*
 * Response model mapping the JSON key paypack onto the non-null payPack string.
 */
package com.hd.loginlib.data.retrofit.response

import com.squareup.moshi.Json

class PayPackResponse(
    @Json(name = "paypack")
    val payPack: String
): BaseProfileResponse()
