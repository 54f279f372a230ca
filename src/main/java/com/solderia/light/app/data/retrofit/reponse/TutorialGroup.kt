/*
 * Describes one tutorial group with its list of Course entries; course_count, id, is_vip and pid
 * are Ints, the rest Strings.
 */
package com.solderia.light.app.data.retrofit.reponse

data class TutorialGroup(
        val course_count: Int,
        val courses: List<Course>,
        val cover: String,
        val description: String,
        val id: Int,
        val image_desc: String,
        val image_head: String,
        val is_vip: Int,
        val pid: Int,
        val title: String,
        val type: String
)
