/*
 * Immutable tool entry holding an id, a display name and a drawable icon resource.
 */
package com.solderia.light.app.data.model

import androidx.annotation.DrawableRes

data class GadgetItem(
    val id: Int,
    val name: String,
    @DrawableRes val ico: Int
)
