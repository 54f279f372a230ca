/*
 * Every field is mutable and has a default, so a result can be created empty and filled in later.
 */
package com.hd.loginlib.data.model

data class WeChatResult (
    var type: Int = 0,
    var errCode: Int = 0,
    var code: String? = null,
    var openId: String? = null,
    var errMsg: String? = null)
