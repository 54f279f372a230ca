/*
 * Declares the suspending network calls for banners, statistics, server time, paged courses and
 * tutorial groups; HttpUseCase calls these and turns the responses into Result values.
 */
package com.solderia.light.app.a.c

import com.solderia.light.app.data.retrofit.reponse.BannerResponse
import com.solderia.light.app.data.retrofit.reponse.BaseHttpResponse
import com.solderia.light.app.data.retrofit.reponse.CoursesResponse
import com.solderia.light.app.data.retrofit.reponse.ServerTimeResponse
import com.solderia.light.app.data.retrofit.reponse.TutorialGroupResponse

/**
 * HttpUseCase catches anything these calls throw and turns it into Result.Failure.
 */
interface HttpRepository {

    suspend fun getBanners(region: String, platform: String, versionName: String): BannerResponse
    /**
     * HttpUseCase.stat always passes a fixed value for ver.
     */
    suspend fun stat(event: String, type: Int, value: String, ver: Int): BaseHttpResponse
    suspend fun getServerTime(): ServerTimeResponse
    /**
     * pageIndex and pageSize select one page of courses within the category.
     */
    suspend fun getCourseByCategory(categoryId: Int, pageIndex: Int, pageSize: Int): CoursesResponse
    suspend fun getCourseGroup(courseId: Int, groupId: Int): TutorialGroupResponse
}
