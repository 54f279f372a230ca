/*
 * One material item; every field, even id and is_vip, arrives as a string.
 */
package com.solderia.light.app.data.retrofit.reponse

data class Material(
    val category: String,
    val categoryname: String,
    val cover: String,
    val file: String,
    val id: String,
    val is_vip: String,
    val name: String,
    val updatetime: String
)
