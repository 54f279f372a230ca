/*
 * Wraps a reassignable, mutable list of MaterialType records as a BaseMaterialResponse.
 */
package com.solderia.light.app.data.retrofit.reponse

data class MaterialTypeResponse(
        var data: MutableList<MaterialType>
) : BaseMaterialResponse()
