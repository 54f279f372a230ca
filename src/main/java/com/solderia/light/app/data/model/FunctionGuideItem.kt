/*
 * Immutable guide entry holding a drawable cover resource, a title, a subtitle and a video path.
 */
package com.solderia.light.app.data.model

import androidx.annotation.DrawableRes

data class FunctionGuideItem(
    @DrawableRes
    val coverId: Int,
    val title: String,
    val subtitle: String,
    val videoPath: String
)
