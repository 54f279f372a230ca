/*
 * One course: per-platform and share covers, video, duration and thumbnail, view count, and an
 * integer is_vip value.
 */
package com.solderia.light.app.data.retrofit.reponse

data class Course(
    val category_id: Int,
    val cover_android: String,
    val cover_ios: String,
    val cover_share: String,
    val id: Int,
    val is_vip: Int,
    val title: String,
    val url: String,
    val video: String,
    val video_duration: Int,
    val video_thumb: String,
    val views: Int
)
