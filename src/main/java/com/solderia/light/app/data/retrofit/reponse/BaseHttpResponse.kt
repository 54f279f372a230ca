package com.solderia.light.app.data.retrofit.reponse

/**
 * Fields every app-backend reply carries; code 10000 means success.
 */
open class BaseHttpResponse {
    var code: Int = 0

    fun ok(): Boolean = code == 10000
}
