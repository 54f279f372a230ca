/*
 * Outcome type: Success wraps an untyped payload, Error wraps the Throwable that failed.
 */
package com.hd.loginlib.profile

sealed class Result {
    data class Success(val data: Any) : Result()
    data class Error(val e: Throwable) : Result()
}
