/*
 * One page of courses, with item and page totals for paging.
 */
package com.solderia.light.app.data.retrofit.reponse

data class CoursesResponse(
    val data: List<Course>,
    val data_total: Int,
    val page: Int,
    val page_total: Int
) : BaseHttpResponse()
