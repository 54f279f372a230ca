/*
 * Implements ProfileApi by forwarding each call to the Retrofit-annotated ProfileService. Each
 * method is a suspend function that passes its arguments through unchanged and returns the parsed
 * response object as is. The only added value is the fixed device OS in getWeChatAppId. There is
 * no caching, retry or error handling here, so any exception raised by the service call, such as a
 * network or HTTP failure, reaches the coroutine that called the repository method.
 */
package com.hd.loginlib.data.repository

import com.hd.loginlib.data.retrofit.ProfileService
import com.hd.loginlib.data.retrofit.response.AvatarResponse
import com.hd.loginlib.data.retrofit.response.BaseProfileResponse
import com.hd.loginlib.data.retrofit.response.BasicInfoResponse
import com.hd.loginlib.data.retrofit.response.GoogleInAppBillingResponse
import com.hd.loginlib.data.retrofit.response.GoogleProductInfoResponse
import com.hd.loginlib.data.retrofit.response.PayAppOrderResponse
import com.hd.loginlib.data.retrofit.response.PayPackResponse
import com.hd.loginlib.data.retrofit.response.TimeResponse
import com.hd.loginlib.data.retrofit.response.UserInfoResponse
import com.hd.loginlib.data.retrofit.response.WeChatAppIdResponse
import com.hd.loginlib.network.ProfileApi

import okhttp3.RequestBody

/**
 * The service arrives through the constructor and is the class's only state; nothing is stored
 * between calls.
 */
class ProfileRepoImpl(private val profileService: ProfileService) : ProfileApi {

    override suspend fun checkOrderState(
        account: String?,
        orderNo: String,
        packageId: Int
    ): BaseProfileResponse {
        // A null account is passed on as is, and Retrofit leaves out a form field whose value is
        // null, so the request then carries only orderno and packageid.
        return profileService.checkOrderState(account, orderNo, packageId)
    }

    override suspend fun checkToken(
        account: String?,
        userToken: String?
    ): BaseProfileResponse {
        // Both values may be null; the matching form fields are then left out of the request
        // rather than sent empty.
        return profileService.checkToken(account, userToken)
    }

    override suspend fun getBasicInfo(userToken: String?): BasicInfoResponse {
        return profileService.getBasicInfo(userToken)
    }

    override suspend fun getGoogleProductInfo(
        orderPrice: Float,
        productId: Int,
        packageId: Int,
        softName: String,
        softVersion: String,
        language: String
    ): GoogleProductInfoResponse {
        // orderPrice stays a Float here, while getOrderEncryptionParameters takes a Double; each
        // is sent as its own toString text, so 9.9f goes out as 9.9.
        return profileService.getGoogleProductInfo(
            orderPrice,
            productId,
            packageId,
            softName,
            softVersion,
            language
        )
    }

    override suspend fun getImageCode(
        width: Int,
        height: Int,
        length: Int,
        fontSize: Int
    ): BaseProfileResponse {
        return profileService.getImageCode(width, height, length, fontSize)
    }

    override suspend fun getOrderEncryptionParameters(
        productId: Int,
        orderPrice: Double,
        packageId: Int
    ): PayPackResponse {
        return profileService.getOrderEncryptionParameters(productId, orderPrice, packageId)
    }

    override suspend fun getServerTime(): TimeResponse {
        return profileService.getServerTime()
    }

    override suspend fun getSmsCode(
        verifyType: String,
        imgCode: String,
        account: String
    ): BaseProfileResponse {
        return profileService.getSmsCode(verifyType, imgCode, account)
    }

    override suspend fun getUserInfo(
        account: String,
        userToken: String?
    ): UserInfoResponse {
        return profileService.getUserInfo(account, userToken)
    }

    override suspend fun getWeChatAppId(): WeChatAppIdResponse {
        // The device OS is fixed to "android" and sent as the deviceos form field, which is why
        // this method takes no parameters.
        return profileService.getWxAppId("android")
    }

    override suspend fun googleInAppBilling(
        account: String,
        productInfo: String,
        tradeNo: String,
        environment: Int,
        appleReceipt: String,
        signature: String
    ): GoogleInAppBillingResponse {
        // The position of each argument decides its field name: appleReceipt lands in applereceipt
        // and environment is sent as integer text. Swapping two String arguments would still
        // compile but would send each value under the wrong field.
        return profileService.googleInAppBilling(
            account,
            productInfo,
            tradeNo,
            environment,
            appleReceipt,
            signature
        )
    }

    override suspend fun googleLogin(
        accessToken: String,
        showVip: Int
    ): UserInfoResponse {
        return profileService.googleLogin(accessToken, showVip)
    }

    override suspend fun modifyAvatar(
        parts: Map<String, Any>,
        body: RequestBody
    ): AvatarResponse {
        // parts are appended to the URL as query parameters, and body is sent as the raw request
        // content.
        return profileService.modifyAvatar(parts, body)
    }

    override suspend fun modifyBasicInfo(
        userToken: String,
        infoTitle: String,
        infoValue: String
    ): BaseProfileResponse {
        return profileService.modifyBasicInfo(userToken, infoTitle, infoValue)
    }

    override suspend fun modifyNickname(
        account: String,
        userToken: String,
        nickname: String
    ): BaseProfileResponse {
        return profileService.modifyNickname(account, userToken, nickname)
    }

    override suspend fun oneKeyLogin(
        accessToken: String,
        showVip: Int
    ): UserInfoResponse {
        return profileService.oneKeyLogin(accessToken, showVip)
    }

    override suspend fun payAppOrder(
        softName: String,
        softVersion: String,
        account: String,
        orderPackInfo: String,
        payMethod: String,
        orderNo: String
    ): PayAppOrderResponse {
        return profileService.payAppOrder(
            softName,
            softVersion,
            account,
            orderPackInfo,
            payMethod,
            orderNo
        )
    }

    override suspend fun qqLogin(
        openId: String,
        nickname: String,
        headPortrait: String
    ): UserInfoResponse {
        return profileService.qqLogin(openId, nickname, headPortrait)
    }

    override suspend fun quickLogin(
        account: String,
        imgCode: String,
        smsCode: String,
        accountType: Int,
        showVip: Int
    ): UserInfoResponse {
        // showVip is sent as the showvip form field, which the service binds to a parameter named
        // vipRemind; accountType travels as accounttype.
        return profileService.quickLogin(account, imgCode, smsCode, accountType, showVip)
    }

    /**
     * 微信登陆
     */
    override suspend fun weChatLogin(
        weChatCode: String,
        showVip: Int
    ): UserInfoResponse {
        // The code is forwarded as the wechatcode field together with showvip, and the result is
        // the same UserInfoResponse type as the other login calls.
        return profileService.weChatLogin(weChatCode, showVip)
    }

}
