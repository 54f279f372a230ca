package com.hd.loginlib.data.retrofit.response

/**
 * Common part of every profile API answer: the server's result code and message. Only code 10000
 * means success.
 */
open class BaseProfileResponse {
    var code: Int = 0
    var message: String? = null

    fun ok(): Boolean = code == 10000

    override fun toString(): String {
        return "code=$code, message=$message"
    }
}
