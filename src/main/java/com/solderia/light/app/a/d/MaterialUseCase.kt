/*
 * Wraps two material repository calls in Result values; a response that is not ok, or any
 * exception thrown, becomes Result.Failure. getMaterial loads one material type, and for
 * font_family_2 it fetches with id 0 and keeps only items whose id is in the fixed list chosen by
 * categoryId. getMaterialType loads the type list for a language and drops unusable entries. The
 * two methods share only the repository and the constant lists, so they can be called in any
 * order.
 */
package com.solderia.light.app.a.d

import android.text.TextUtils
import com.solderia.light.app.data.config.ConfigData
import com.solderia.light.app.a.c.MaterialRepository

class MaterialUseCase(private val materialRepository: MaterialRepository) {

    /**
     * Fixed content-id lists used only by the font_family_2 filter. They overlap, so one item can
     * appear under several categories; id 26, for example, is in both the first and second lists.
     */
    private val groupOneIds = listOf(
        2, 3, 4, 5, 6, 7, 8, 9, 10, 12,
        18, 22, 24, 26, 30, 32, 33, 34, 35, 36,
        37, 39, 40, 41, 44, 45, 46, 47, 49
    )
    private val groupTwoIds = listOf(
        25, 26, 27, 28, 29, 30, 31, 32, 33, 34,
        35, 36, 37, 38, 39, 40, 41, 42, 43, 44,
        45, 46, 47, 48, 49
    )
    private val groupThreeIds = listOf(
        1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
        11, 12, 13, 14, 15, 16, 17, 18, 19, 20,
        21, 22, 23, 24
    )
    private val groupFourIds = listOf(
        1, 3, 4, 8, 11, 14, 16, 17, 20, 21,
        25, 27, 28, 29, 31, 34, 35, 38, 39, 40,
        42, 43, 49
    )
    private val groupFiveIds = listOf(
        2, 13, 15, 19, 23, 30, 33, 36
    )
    private val groupSixIds = listOf(
        25, 28, 31, 37, 41, 48
    )
    private val groupSevenIds = listOf(
        44, 45, 46, 47
    )

    suspend fun getMaterial(materialType: String, categoryId: Int): Result {
        return try {
            // Font families are requested as a whole and narrowed down by category locally
            val id = if (materialType == "font_family_2") {
                0
            } else {
                categoryId
            }
            val response = materialRepository.getMaterial(
                ConfigData.APP_DATA,
                materialType,
                "android",
                id
            )
            if (response.ok()) {
                if (materialType == "font_family_2") {
                    // it.id is parsed with toInt, so a non-numeric id throws, and the outer catch
                    // turns the whole call into Result.Failure.
                    response.data = response.data.filter {
                        val contentId = it.id.toInt()
                        // Categories 1 to 6 each select their own list. Every other value,
                        // including 0 or 9, falls back to groupSevenIds, so it keeps only ids 44
                        // to 47.
                        when (categoryId) {
                            1 -> {
                                contentId in groupOneIds
                            }
                            2 -> {
                                contentId in groupTwoIds
                            }
                            3 -> {
                                contentId in groupThreeIds
                            }
                            4 -> {
                                contentId in groupFourIds
                            }
                            5 -> {
                                contentId in groupFiveIds
                            }
                            6 -> {
                                contentId in groupSixIds
                            }
                            else -> {
                                contentId in groupSevenIds
                            }
                        }
                    }
                }
                Result.Success(response)
            } else {
                Result.Failure(Throwable("get material type failed"))
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }

    suspend fun getMaterialType(language: String): Result {
        return try {
            val response = materialRepository.getMaterialType(
                ConfigData.TYPE_URL,
                language,
                "android"
            )
            if (response.ok()) {
                // An entry survives only if icon_hd is non-empty and count parses to a positive
                // number, so count "0" or an empty icon drops it. A non-numeric count throws and
                // is caught as a failure.
                response.data = response.data.filter {
                    !TextUtils.isEmpty(it.icon_hd) && it.count.toInt() > 0
                }.toMutableList()
                Result.Success(response)
            } else {
                Result.Failure(Throwable(response.message))
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
