/*
 * Material list on a BaseMaterialResponse base; data is var, so reassignable.
 */
package com.solderia.light.app.data.retrofit.reponse

data class MaterialResponse(
    var data: List<Material>
) : BaseMaterialResponse()
