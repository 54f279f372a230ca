/*
 * Banner list payload; shared response fields come from BaseHttpResponse.
 */
package com.solderia.light.app.data.retrofit.reponse

data class BannerResponse(
    val data: List<BannerData>
) : BaseHttpResponse()
