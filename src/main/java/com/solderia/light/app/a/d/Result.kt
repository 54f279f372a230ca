/*
 * Outcome of HttpUseCase calls: Success carries untyped data, and Failure carries the cause.
 */
package com.solderia.light.app.a.d

sealed class Result {
    data class Success(val data: Any) : Result()
    data class Failure(val e: Throwable) : Result()
}
