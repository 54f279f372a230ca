/*
 * Receives WeChat login callbacks. onCreate and onNewIntent hand the delivered intent to the SDK,
 * which calls onResp. The response is copied into a WeChatResult and posted to a shared LiveData,
 * and then the activity closes.
 */
package com.solderia.light.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Window

import com.hd.loginlib.data.ProfileConfig
import com.hd.loginlib.data.model.WeChatLoginResultLiveData
import com.hd.loginlib.data.model.WeChatResult
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    private var api: IWXAPI? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        this.requestWindowFeature(
            Window.FEATURE_NO_TITLE
        )
        super.onCreate(savedInstanceState)

        // The API object must exist before handleIntent is called, and ProfileConfig supplies the
        // app id it is created with.
        api = WXAPIFactory.createWXAPI(this, ProfileConfig.weChatAppId)
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent keeps getIntent in step with the redelivered intent, so later reads see the
        // latest one.
        setIntent(intent)
        api?.handleIntent(intent, this)
    }

    override fun onReq(req: BaseReq) {
        // wechat 发到第三方应用的请求，此处不做处理
    }

    override fun onResp(baseResp: BaseResp) {
        // wechat 登录请求的结果会回调此方法
        val wechatResult = WeChatResult()
        wechatResult.errCode = baseResp.errCode
        wechatResult.type = baseResp.type
        // The cast to SendAuth.Resp is what exposes the login code, so this handler expects login
        // responses only.
        wechatResult.code = (baseResp as SendAuth.Resp).code
        wechatResult.openId = baseResp.openId
        wechatResult.errMsg = baseResp.errStr
        // Setting value rather than posting it must happen on the main thread. finish then closes
        // this entry screen once the result is delivered.
        WeChatLoginResultLiveData.resultData.value = wechatResult
        finish()
    }

}
