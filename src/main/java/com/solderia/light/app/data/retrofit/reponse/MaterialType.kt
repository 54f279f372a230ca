/*
 * Holds one material type record: every field is a String, including count and id, except
 * localCover, which is an Int.
 */
package com.solderia.light.app.data.retrofit.reponse

data class MaterialType (
    val appkey: String,
    val count: String,
    val icon: String,
    val icon_checked: String,
    val icon_hd: String,
    val icon_unchecked: String,
    val id: String,
    val name: String,
    val name_en: String,
    val type: String,
    val updatetime: String,
    val localCover : Int
)
