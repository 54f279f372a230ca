/*
 * Builds the customer-service page URL, adding the logged-in user's details as query parameters,
 * and opens it through the web page route.
 */
package com.solderia.light.app.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.solderia.light.R
import com.hd.loginlib.data.model.UserInfoManager

object CustomerServiceHelper {
    fun openOnlineService(context: Context?) {
        val manager = UserInfoManager.getInstance()
        val builder = StringBuilder()
        builder.append("https://api.service.example/tools/qiyukf/?package_id=com.solderia.light")
        // With no login or user info, only package_id is sent. The name is URL-encoded, but uid
        // and mobile are appended as is, and mobile only when non-empty.
        if (manager.isLogin) {
            val userInfo = manager.userInfo
            if (userInfo != null) {
                builder.append("&uid=").append(userInfo.uid)
                    .append("&name=").append(Uri.encode(userInfo.username))
                if (!TextUtils.isEmpty(userInfo.bindmobile)) {
                    builder.append("&mobile=").append(userInfo.bindmobile)
                }
            }
        }
        // A null context throws here before any page opens.
        RouteNavigator.openWebPage(context!!.getString(R.string.online_service_consult), builder.toString())
    }
}
