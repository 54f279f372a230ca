/*
 * Implements MaterialRepository as a pass-through: both methods forward their arguments in the
 * same order to MaterialService and return its responses unchanged, letting errors propagate to
 * the caller.
 */
package com.solderia.light.app.data.repository

import com.solderia.light.app.a.c.MaterialRepository
import com.solderia.light.app.data.retrofit.reponse.MaterialResponse
import com.solderia.light.app.data.retrofit.reponse.MaterialTypeResponse
import com.solderia.light.app.data.retrofit.service.MaterialService

class MaterialRepositoryImpl(private val materialService: MaterialService) : MaterialRepository {

    override suspend fun getMaterial(
        appsId: String,
        language: String,
        version: String,
        categoryId: Int
    ): MaterialResponse {
        // categoryId narrows which materials come back, while getMaterialType takes no category.
        return materialService.getMaterial(appsId, language, version, categoryId)
    }

    override suspend fun getMaterialType(
        appsId: String,
        language: String,
        version: String
    ): MaterialTypeResponse {
        return materialService.getMaterialType(appsId, language, version)
    }
}
