/*
 * Describes one media entry; only its short-video info is reassignable.
 */
package com.solderia.light.app.data.model

import com.pelvovik.api.IShortVideoInfo

data class Media(
    val path: String?,
    val cover: String,
    val duration: Int,
    val createTime: Long,
    var iShortVideoInfo : IShortVideoInfo?
)
