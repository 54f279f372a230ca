/*
 * Immutable holder pairing a banner URL with a tutorial cover URL and a tutorial link.
 */
package com.solderia.light.app.data.model

data class BannerUrl(
    val url: String,
    val tutorialCoverUrl: String,
    val tutorialUrl: String
)
