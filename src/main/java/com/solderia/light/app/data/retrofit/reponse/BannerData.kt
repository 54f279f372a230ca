/*
 * One banner: image, title, link and its nested action data.
 */
package com.solderia.light.app.data.retrofit.reponse

data class BannerData(
    val action_data: ActionData,
    val action_link: String,
    val image: String,
    val title: String
)
