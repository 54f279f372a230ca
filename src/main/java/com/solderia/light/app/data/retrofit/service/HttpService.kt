/*
 * Declares the Retrofit suspend endpoints for banners, course groups, courses by category, server
 * time and statistics, each returning its parsed response type. All the POST calls send
 * form-encoded fields, and only the banner call adds a header.
 */
package com.solderia.light.app.data.retrofit.service

import com.solderia.light.app.data.retrofit.reponse.BannerResponse
import com.solderia.light.app.data.retrofit.reponse.BaseHttpResponse
import com.solderia.light.app.data.retrofit.reponse.CoursesResponse
import com.solderia.light.app.data.retrofit.reponse.ServerTimeResponse
import com.solderia.light.app.data.retrofit.reponse.TutorialGroupResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

interface HttpService {

    /**
     * Sends the client area as a request header and the OS and app version as form fields.
     */
    @POST("/api/v4/material/banner")
    @FormUrlEncoded
    suspend fun getBanners(
        @Header("Client-Area") area: String,
        @Field("os") os: String,
        @Field("appver") appver: String,
    ): BannerResponse

    /**
     * The page number and page size go as form fields, so the server does the paging.
     */
    @POST("/api/v4/material/course-group")
    @FormUrlEncoded
    suspend fun getCourseGroup(
        @Field("page") page: Int,
        @Field("page_limit") pageLimit: Int
    ): TutorialGroupResponse

    /**
     * Same paging fields as getCourseGroup, plus the category id to filter by.
     */
    @POST("/api/v4/material/course")
    @FormUrlEncoded
    suspend fun getCourseByCategory(
        @Field("page") page: Int,
        @Field("category_id") categoryId: Int,
        @Field("page_limit") pageLimit: Int
    ): CoursesResponse

    /**
     * GET with no parameters.
     */
    @GET("/api/v4/getutctime")
    suspend fun getServerTimeAsync(): ServerTimeResponse

    /**
     * StatType, StatTag and StatAppId hold constants of the matching kinds for type, tag and
     * appid.
     */
    @POST("/api/statistic")
    @FormUrlEncoded
    suspend fun stat(
        @Field("type") type: String,
        @Field("id") id: Int,
        @Field("tag") tag: String,
        @Field("appid") appid: Int,
    ) : BaseHttpResponse
}
