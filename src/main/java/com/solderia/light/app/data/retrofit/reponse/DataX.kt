/*
 * String-typed action parameters, including indexes, a type and a web URL.
 */
package com.solderia.light.app.data.retrofit.reponse

data class DataX(
    val category: String,
    val func_name: String,
    val index: String,
    val subIndex: String,
    val type: String,
    val web_url: String
)
