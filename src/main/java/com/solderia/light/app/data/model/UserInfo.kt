/*
 * Carries one user's account fields as a value object; the data class generates equals, hashCode
 * and copy over all fifteen fields.
 */
package com.solderia.light.app.data.model

data class UserInfo(
    val usertoken: String,
    val nickname: String,
    val head_portrait: String,
    val username: String,
    val nowtime: Long,
    val lastloginip: String,
    val lastlogintime: String,
    val createtime: Long,
    val bindmobile: String,
    val uid: Long,
    val ispwd: Int,
    val accounttype: Int,
    val vip_valid: Int,
    val vip_deadline: Long,
    val virtual_money: Int,
)
