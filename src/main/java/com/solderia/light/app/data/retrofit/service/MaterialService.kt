/*
 * Declares material-library endpoints whose full URL is passed on each call through @Url, so the
 * caller supplies the base and path. Both calls post the type and OS as form fields.
 */
package com.solderia.light.app.data.retrofit.service

import com.solderia.light.app.data.retrofit.reponse.MaterialResponse
import com.solderia.light.app.data.retrofit.reponse.MaterialTypeResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * api://素材库
 */
interface MaterialService {

    @POST
    @FormUrlEncoded
    suspend fun getMaterialType(
        @Url url:String,
        @Field("type") type: String,
        @Field("os") os: String
    ): MaterialTypeResponse

    /**
     * Differs from getMaterialType only by the extra numeric category field.
     */
    @POST
    @FormUrlEncoded
    suspend fun getMaterial(
        @Url url:String,
        @Field("type") type: String,
        @Field("os") os: String,
        @Field("category") category: Int
    ): MaterialResponse
}
