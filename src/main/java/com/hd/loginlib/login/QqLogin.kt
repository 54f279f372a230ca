/*
 * Runs a QQ sign-in and then a server login. login() starts the Tencent login flow. QQCallBack
 * parses the returned token and stores it on the shared Tencent instance. It then requests the QQ
 * profile and passes the openid, nickname and avatar to profileUseCase.qqLogin. Cancels, errors
 * and rejected responses report onFailed, while an accepted server login reports onSuccess. The
 * host activity must forward its results to onActivityResult, which hands them to the callback
 * that login() creates.
 */
package com.hd.loginlib.login

import android.content.Intent
import android.text.TextUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.QQLoginInfo
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.core.callback.LoginCallback
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.Result
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class QqLogin(private val activity: AppCompatActivity, private val profileUseCase: ProfileUseCase, private val onLoginListener: LoginCallback) {

    /**
     * Set by login() and read by onActivityResult, so it is null until the first login() call.
     */
    private var qqCallback: QQCallBack? = null

    /**
     * Created once for each QqLogin and passed to QQCallBack, so the token set there is the one
     * that UserInfo later reads through qqToken.
     */
    private val tencent = Tencent.createInstance(ProfileConfig.qqKey, activity)

    /**
     * Handles the login result in two stages: it parses and stores the token, then makes a nested
     * profile request whose listener finishes the flow.
     */
    class QQCallBack(private val activity: AppCompatActivity,
                     private val tencent: Tencent,
                     private val onLoginListener: LoginCallback,
                     private val profileUseCase: ProfileUseCase): IUiListener {
        override fun onCancel() {
            onLoginListener.onFailed()
        }

        override fun onComplete(o: Any) {
            try {
                val jsonobj = o as JSONObject
                val loginInfo = Gson().fromJson(jsonobj.toString(), QQLoginInfo::class.java)
                // Success needs both a ret of 0 and a non-empty openid, for example ret 0 with an
                // empty openid still fails, and the Tencent session is left untouched.
                if (loginInfo.ret != 0 || TextUtils.isEmpty(loginInfo.openid)) {
                    onLoginListener.onFailed()
                    return
                }
                tencent.setOpenId(loginInfo.openid)
                // The token must be set before tencent.qqToken is read below; expires_in is passed
                // as a string.
                tencent.setAccessToken(loginInfo.access_token, loginInfo.expires_in.toString())
                // The flow is asynchronous, so the activity is checked before UserInfo is built
                // from it.
                if (activity.isFinishing) {
                    onLoginListener.onFailed()
                    return
                }
                // Fetch the QQ profile (nickname and avatar) with the new token
                UserInfo(activity, tencent.qqToken).getUserInfo(object : IUiListener {
                    override fun onComplete(p0: Any?) {
                        try {
                            val json = p0 as JSONObject
                            // This ret value ends the flow as a failure before any profile fields
                            // are read.
                            if (json.getInt("ret") == 100030) {
                                onLoginListener.onFailed()
                                return
                            }
                            // Both fields must be present; if either is missing the login fails
                            // rather than sending partial data.
                            if (json.has("nickname") && json.has("figureurl_2")) {
                                val nickName = json.getString("nickname")
                                val headPortrait = json.getString("figureurl_2")
                                if (activity.isFinishing) {
                                    onLoginListener.onFailed()
                                    return
                                }
                                // The server call runs in the activity's lifecycle scope, so it is
                                // tied to that activity.
                                activity.lifecycleScope.launch {
                                    when (val result = profileUseCase.qqLogin(loginInfo.openid, nickName, headPortrait)) {
                                        is Result.Success -> {
                                            // Ending the QQ session after the server accepts the
                                            // login lets the next login() begin without a valid
                                            // session.
                                            tencent.logout(activity)
                                            val response = result.data as UserInfoResponse
                                            val userInfo = response.userInfo
                                            // Replaces the avatar in the response's userInfo with
                                            // the QQ avatar before it is reported.
                                            userInfo.head_portrait = headPortrait
                                            onLoginListener.onSuccess(loginInfo.openid, response.userInfo)
                                        }
                                        is Result.Error -> {
                                            onLoginListener.onFailed()
                                        }
                                    }
                                }
                            } else {
                                onLoginListener.onFailed()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                            onLoginListener.onFailed()
                        }
                    }

                    override fun onError(p0: UiError?) {
                        onLoginListener.onFailed()
                    }

                    override fun onCancel() {
                        onLoginListener.onFailed()
                    }
                })
            } catch (e: Exception) {
                e.printStackTrace()
                onLoginListener.onFailed()
            }
        }

        override fun onError(uiError: UiError) {
            onLoginListener.onFailed()
        }
    }

    /**
     * Reports onStart first and then replaces the callback. Any valid session is logged out, so
     * tencent.login only runs if the session is invalid afterwards and the activity is not
     * finishing; otherwise the login fails at once.
     */
    fun login() {
        onLoginListener.onStart()
        qqCallback = QQCallBack(activity, tencent, onLoginListener, profileUseCase)
        if (tencent.isSessionValid) tencent.logout(activity)
        if (!tencent.isSessionValid && !activity.isFinishing) {
            tencent.login(activity, "all", qqCallback)
        } else {
            onLoginListener.onFailed()
        }
    }

    /**
     * Other request codes are ignored, so the host can forward every activity result here.
     */
    fun onActivityResult(requestCode: Int, data: Intent?) {
        // Request code used by the QQ login activity
        if (requestCode == 11101) {
            Tencent.handleResultData(data, qqCallback)
        }
    }
}
