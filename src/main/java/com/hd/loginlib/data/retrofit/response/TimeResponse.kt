/*
 * Response model whose utctime field is read as a non-null Long.
 */
package com.hd.loginlib.data.retrofit.response

data class TimeResponse(
    val utctime: Long): BaseProfileResponse()
