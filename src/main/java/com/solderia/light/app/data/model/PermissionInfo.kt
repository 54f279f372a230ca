package com.solderia.light.app.data.model

/**
 * 权限信息
 */
data class PermissionInfo(
    val title: String,
    val msg: String
)
