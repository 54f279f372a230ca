/*
 * Carries a Long utcTime that Moshi reads from the JSON key utctime.
 */
package com.solderia.light.app.data.retrofit.reponse

import com.squareup.moshi.Json

data class ServerTimeResponse(
    @Json(name = "utctime")
    val utcTime : Long
):BaseHttpResponse()
