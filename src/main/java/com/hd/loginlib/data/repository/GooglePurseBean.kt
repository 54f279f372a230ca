/*
 * Holds one purchase's order, environment, receipt, signature, amount and package fields as an
 * immutable value.
 */
package com.hd.loginlib.data.repository

data class GooglePurseBean(
    val orderId: String,
    val environment: Int,
    val appleReceipt: String,
    val signature: String,
    val amount: Float,
    val pkgId: Int
)
