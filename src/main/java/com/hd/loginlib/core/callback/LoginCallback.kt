/*
 * Callbacks for a login attempt: its start, its failure, and its success with user details.
 */
package com.hd.loginlib.core.callback

import com.hd.loginlib.data.model.UserInfo

interface LoginCallback {
    fun onStart()
    fun onFailed()
    fun onSuccess(msg: String?, userInfo: UserInfo)
}
