/*
 * Mutable menu entry holding an id resource, a title and an optional subtitle that may be null.
 */
package com.solderia.light.app.data.model

import androidx.annotation.IdRes

data class MainMenuItem(
    @IdRes var id: Int,
    var title: String,
    var subTitle: String?
)
