/*
 * Holds an integer action type together with its DataX payload.
 */
package com.solderia.light.app.data.retrofit.reponse

data class ActionData(
    val `data`: DataX,
    val type: Int
)
