/*
 * Receives WeChat payment callbacks in the same way as the login entry. The SDK reads each
 * delivered intent and calls onResp. onResp posts the error code, type and message to the
 * pay-result LiveData, and then the activity finishes.
 */
package com.solderia.light.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window

import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.WeChatPayResultLiveData
import com.hd.loginlib.data.model.WeChatResult
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        super.onCreate(savedInstanceState)

        api = WXAPIFactory.createWXAPI(this, ProfileConfig.weChatAppId)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        // The !! relies on onCreate having already created api, since onCreate runs before any
        // onNewIntent.
        api!!.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // 微信发到第三方应用的请求，此处不做处理
    }

    override fun onResp(baseResp: BaseResp) {
        // 微信支付后会回调此方法
        val wechatResult = WeChatResult()
        wechatResult.errCode = baseResp.errCode
        wechatResult.type = baseResp.type
        // A pay response is not cast to an auth response, so no login code or open id is copied
        // here, only the shared fields.
        wechatResult.errMsg = baseResp.errStr
        WeChatPayResultLiveData.resultData.value = wechatResult
        finish()
    }
}
