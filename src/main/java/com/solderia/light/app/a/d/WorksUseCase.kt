/*
 * Turns the repository's works list into Result.Success only when it is non-null and non-empty; a
 * null or empty list, or any thrown exception, becomes Result.Failure.
 */
package com.solderia.light.app.a.d

import com.solderia.light.app.a.c.WorksRepository

class WorksUseCase(private val worksRepository: WorksRepository) {

    suspend fun getWorks(): Result {
        return try {
            val response = worksRepository.getWorks()
            if (response != null && response.isNotEmpty()) {
                Result.Success(response)
            } else {
                Result.Failure(Throwable("get works failed"))
            }
        } catch (e: Exception) {
            Result.Failure(e)
        }
    }
}
