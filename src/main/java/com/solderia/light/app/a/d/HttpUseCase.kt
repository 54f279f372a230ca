/*
 * Wraps HttpRepository calls so callers get a Result instead of a thrown exception or a raw
 * response. Banner, course and tutorial requests first run onSureServerTime, which records the gap
 * between server and device clocks in AppSession unless timeSynced is already set. Courses,
 * tutorial groups and stats are checked by toResult's code test, while banners use ok() and a
 * filter on the image field.
 */
package com.solderia.light.app.a.d

import android.text.TextUtils
import com.solderia.light.app.a.c.HttpRepository
import com.solderia.light.app.data.retrofit.reponse.BannerData
import com.solderia.light.app.data.retrofit.reponse.BannerResponse
import com.solderia.light.app.data.retrofit.reponse.BaseHttpResponse
import com.solderia.light.app.data.retrofit.reponse.ServerTimeResponse
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.network.AppSession

class HttpUseCase(private val httpRepository: HttpRepository) {

    private fun <T : BaseHttpResponse> toResult(response: T): Result {
        // Only code 10000 counts as success; any other code yields a Failure whose message is the
        // response's toString.
        return if (response.code == 10000) {
            Result.Success(response)
        } else {
            Result.Failure(Throwable(response.toString()))
        }
    }

    suspend fun getBanners(versionName: String): Result {
        return try {
            onSureServerTime()

            // Builds with ProfileConfig.isGoogleChanel true ask for international banners; all
            // others ask for inland ones.
            val region = if (ProfileConfig.isGoogleChanel) "international" else "inland"
            val response: BannerResponse = httpRepository.getBanners(region, "android", versionName)
            if (response.ok()) {
                val bannerList = ArrayList<BannerData>()
                for (bannerData in response.data) {
                    // TextUtils.isEmpty is true for null or empty text, so banners without an
                    // image are dropped.
                    if (!TextUtils.isEmpty(bannerData.image)) {
                        bannerList.add(bannerData)
                    }
                }
                Result.Success(bannerList)
            } else {
                Result.Failure(Throwable("get banner failed"))
            }
        } catch (e: java.lang.Exception) {
            Result.Failure(e)
        }
    }


    suspend fun getCourses(categoryId: Int, pageIndex: Int, pageSize: Int): Result {
        return try {
            onSureServerTime()
            toResult(httpRepository.getCourseByCategory(categoryId, pageIndex, pageSize))
        } catch (e: java.lang.Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getTutorialGroup(courseId: Int, groupId: Int): Result {
        return try {
            onSureServerTime()
            toResult(httpRepository.getCourseGroup(courseId, groupId))
        } catch (e: java.lang.Exception) {
            Result.Failure(e)
        }
    }

    private suspend fun onSureServerTime() {
        if (AppSession.timeSynced) return
        try {
            val response: ServerTimeResponse = httpRepository.getServerTime()
            if (response.ok()) {
                // Stores the offset in seconds: a utcTime of 1000 with a device clock of 995000 ms
                // gives 1000 - 995 = 5.
                AppSession.timeDiffValue = response.utcTime - System.currentTimeMillis() / 1000
            }
        } catch (e: java.lang.Exception) {
            e.toString()
        }
    }

    suspend fun stat(event: String, type: Int, value: String): Result {
        return try {
            // Unlike the other requests, stat skips the server-time sync.
            val response: BaseHttpResponse = httpRepository.stat(event, type, value, 4)
            toResult(response)
        } catch (e: java.lang.Exception) {
            Result.Failure(e)
        }
    }
}
