package com.solderia.light.app.data.retrofit.reponse

/**
 * Fields every material-catalogue reply carries; code 0 means success, message tells why not.
 */
open class BaseMaterialResponse {
    var code: Int = -1
    var message: String? = null

    fun ok(): Boolean = code == 0
}
