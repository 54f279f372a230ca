/*
 * Declares the suspending calls that fetch materials and their type list for a region, platform
 * and app version.
 */
package com.solderia.light.app.a.c

import com.solderia.light.app.data.retrofit.reponse.MaterialResponse
import com.solderia.light.app.data.retrofit.reponse.MaterialTypeResponse

interface MaterialRepository {

    /**
     * typeId selects which material type's items are fetched.
     */
    suspend fun getMaterial(region: String, platform: String, versionName: String, typeId: Int): MaterialResponse
    suspend fun getMaterialType(region: String, platform: String, versionName: String): MaterialTypeResponse
}
