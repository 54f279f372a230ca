/*
 * Implements HttpRepository by passing each call straight to HttpService and returning its
 * response unchanged, with no caching, retry or error handling, so any exception from the service
 * reaches the caller.
 */
package com.solderia.light.app.data.repository

import com.solderia.light.app.a.c.HttpRepository
import com.solderia.light.app.data.retrofit.reponse.BannerResponse
import com.solderia.light.app.data.retrofit.reponse.BaseHttpResponse
import com.solderia.light.app.data.retrofit.reponse.CoursesResponse
import com.solderia.light.app.data.retrofit.reponse.ServerTimeResponse
import com.solderia.light.app.data.retrofit.reponse.TutorialGroupResponse
import com.solderia.light.app.data.retrofit.service.HttpService

class HttpRepositoryImpl(
    private val httpService: HttpService
) : HttpRepository {

    override suspend fun getBanners(
        position: String,
        language: String,
        version: String
    ): BannerResponse {
        return httpService.getBanners(position, language, version)
    }

    override suspend fun getServerTime(): ServerTimeResponse {
        // Delegates to getServerTimeAsync, whose ServerTimeResponse is returned as is.
        return httpService.getServerTimeAsync()
    }

    override suspend fun getCourseByCategory(
        categoryId: Int,
        limit: Int,
        page: Int
    ): CoursesResponse {
        // Paging values pass through unchanged, so any range check on limit and page is left to
        // the service.
        return httpService.getCourseByCategory(categoryId, limit, page)
    }

    override suspend fun getCourseGroup(
        categoryId: Int,
        page: Int
    ): TutorialGroupResponse {
        return httpService.getCourseGroup(categoryId, page)
    }

    override suspend fun stat(
        type: String,
        style: Int,
        url: String,
        adid: Int
    ): BaseHttpResponse {
        // Arguments are forwarded in the same order, and the BaseHttpResponse is returned without
        // any check of its content.
        return httpService.stat(type, style, url, adid)
    }

}
