/*
 * Immutable profile record of gender code, address and birthday, compared by value.
 */
package com.hd.loginlib.data.model

data class BasicInfo(
        val gender: Int, val address: String,
        val birthday: String
)
