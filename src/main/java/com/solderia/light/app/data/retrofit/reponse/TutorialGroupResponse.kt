/*
 * Holds one page of TutorialGroup items with the page, page_total and data_total numbers.
 */
package com.solderia.light.app.data.retrofit.reponse

data class TutorialGroupResponse(
    val data: List<TutorialGroup>,
    val data_total: Int,
    val page: Int,
    val page_total: Int
):BaseHttpResponse()
