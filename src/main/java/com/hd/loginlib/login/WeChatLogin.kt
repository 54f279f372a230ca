/*
 * Runs a WeChat sign-in in three steps. login() fetches the WeChat app id from the server, stores
 * it in ProfileConfig and sends an auth request. The reply is read from WeChatLoginResultLiveData
 * by resultObserver. A successful reply's code is exchanged through profileUseCase.weChatLogin.
 * The observer is registered in init, so constructing the object subscribes it with the activity
 * as lifecycle owner.
 */
package com.hd.loginlib.login

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.WeChatLoginResultLiveData
import com.hd.loginlib.data.model.WeChatResult
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.data.retrofit.response.WeChatAppIdResponse
import com.hd.loginlib.core.callback.LoginCallback
import com.hd.loginlib.profile.ProfileUseCase
import com.hd.loginlib.profile.Result
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch

class WeChatLogin(private val activity: AppCompatActivity, private val profileUseCase: ProfileUseCase, private val onLoginListener: LoginCallback) {

    fun login() {
        onLoginListener.onStart()
        activity.lifecycleScope.launch {
            when (val result = profileUseCase.getWeChatAppId()) {
                is Result.Success -> {
                    val response = result.data as WeChatAppIdResponse
                    ProfileConfig.weChatAppId = response.appid
                    // This can still fail synchronously if WeChat is missing or too old.
                    sendWeChatAuth(activity, response.appid)
                }
                is Result.Error -> {
                    onLoginListener.onFailed()
                }
            }
        }
    }

    /**
     * Results whose type is not 1 are ignored without any callback. A non-OK errCode or a null
     * code reports failure.
     */
    private val resultObserver = Observer<WeChatResult> {
        when {
            it == null || it.type != 1 -> return@Observer
            it.errCode != BaseResp.ErrCode.ERR_OK || it.code == null -> onLoginListener.onFailed()
            else -> {
                activity.lifecycleScope.launch {
                    // The !! holds because the branch above already handles a null code.
                    when (val result = profileUseCase.weChatLogin(it.code!!)) {
                        is Result.Success -> {
                            val response = result.data as UserInfoResponse
                            // The server's username is passed as the identifier, whereas QQ login
                            // passes the openid.
                            onLoginListener.onSuccess(response.userInfo.username, response.userInfo)
                        }
                        is Result.Error -> onLoginListener.onFailed()
                    }
                }
            }
        }
    }

    /**
     * The activity is the lifecycle owner, so the observer is removed when the activity is
     * destroyed.
     */
    init {
        WeChatLoginResultLiveData.resultData.observe(activity, resultObserver)
    }

    /**
     * Creates a new api object on each call with the fetched app id, and reports failure instead
     * of sending if WeChat is unavailable.
     */
    private fun sendWeChatAuth(context: Context, appId: String) {
        val api: IWXAPI = WXAPIFactory.createWXAPI(context, appId, false)
        // Requires WeChat to be installed with at least this API level
        if (api.isWXAppInstalled && api.wxAppSupportAPI >= 570425345) {
            api.registerApp(appId)
            val req = SendAuth.Req()
            req.scope = "snsapi_userinfo"
            req.state = "sample_wx_login"
            api.sendReq(req)
            // The api object is not kept; it is unregistered right after the request is sent.
            api.unregisterApp()
        } else {
            onLoginListener.onFailed()
        }
    }
}
