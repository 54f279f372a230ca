package com.hd.loginlib.data.model

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.hd.loginlib.network.AppSession

class UserInfoManager private constructor() {
    companion object {
        @get:JvmName("instance")
        val instance by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { UserInfoManager() }

        @JvmStatic
        fun getInstance() = instance
    }

    private var mUserInfo: UserInfo? = null

    private var sp: SharedPreferences? = null
    private val SP_NAME = "UserInfoManager"
    private val SP_KEY = "userInfo"

    val userInfoLiveData: MutableLiveData<UserInfo?> by lazy { MutableLiveData<UserInfo?>() }

    private fun getUserInfoBySp(): UserInfo? {
        sp?.getString(SP_KEY, "")?.also {
            if (!TextUtils.isEmpty(it)) {
                // Stored JSON that fails to parse reads as logged out, and is read again on the
                // next call.
                return try {
                    Gson().fromJson(it, UserInfo::class.java)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
        return null
    }

    private fun putUserInfo(userInfo: UserInfo) {
        sp?.edit()?.putString(SP_KEY, Gson().toJson(userInfo))?.apply()
    }

    val userInfo: UserInfo? get() {
        // The cached value is used once loaded. Before init() there are no prefs, so this stays
        // null and isLogin is false.
        if (mUserInfo == null) {
            mUserInfo = getUserInfoBySp()
        }
        return mUserInfo
    }

    fun init(ctx: Context) {
        sp = ctx.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    val isLogin: Boolean get() {
        return userInfo != null
    }

    val isVip: Boolean get() {
        return userInfo?.let {
            if (it.vip.isNullOrEmpty()) {
                return false
            }
            // Only the first vip entry is checked. auth_value counts in seconds and is compared
            // with local epoch seconds plus timeDiffValue. For example, at local time 1000 with a
            // diff of 50, the user stays VIP while auth_value > 1050.
            it.vip[0].auth_value > AppSession.timeDiffValue + System.currentTimeMillis() / 1000
        } ?: false
    }

    fun logout() {
        mUserInfo = null
        // clear() wipes every key in this prefs file, not just userInfo.
        sp?.edit()?.clear()?.apply()

        // Setting value must run on the main thread. setUserInfo uses postValue, which works from
        // any thread but delivers later.
        userInfoLiveData.value = null
    }

    fun setUserInfo(userInfo: UserInfo) {
        mUserInfo = userInfo
        putUserInfo(userInfo)
        userInfoLiveData.postValue(userInfo)
    }
}
