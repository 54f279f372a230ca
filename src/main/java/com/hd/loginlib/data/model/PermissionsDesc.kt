/*
 * Groups four strings: a title, a message, and negative and positive labels.
 */
package com.hd.loginlib.data.model

data class PermissionsDesc(
    val title: String,
    val msg: String,
    val neg: String,
    val pos: String
)
