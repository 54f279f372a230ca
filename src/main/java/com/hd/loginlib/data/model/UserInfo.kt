/*
 * Holds a user's token, profile, timestamps, account flags and VIP status. Only nickname and
 * head_portrait can be reassigned, and vip may be null.
 */
package com.hd.loginlib.data.model

data class UserInfo(
    val usertoken: String,
    var nickname: String,
    var head_portrait: String,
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
    val vip: List<Vip>?
)
