/*
 * Lists the suspend calls the profile backend offers: several login routes, SMS and image
 * verification codes, token checks, user and basic info reads and edits, avatar upload, server
 * time, the WeChat app id, and Google and app payment orders. Every method is suspending and
 * returns its own typed response, so callers run them inside a coroutine and handle failures
 * there.
 */
package com.hd.loginlib.network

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

import okhttp3.RequestBody
import retrofit2.http.Field

interface ProfileApi {


    suspend fun oneKeyLogin(
        mobileCardToken: String,
        type: Int,
    ): UserInfoResponse

    suspend fun quickLogin(
        mobile: String,
        code: String,
        logintoken: String,
        type: Int,
        logintype: Int,
    ): UserInfoResponse

    suspend fun getSmsCode(
        mobile: String,
        type: String,
        logintoken: String,
    ): BaseProfileResponse

    suspend fun getImageCode(
        codewidth: Int,
        codeheight: Int,
        encryption: Int,
        codelength: Int,
    ): BaseProfileResponse

    suspend fun weChatLogin(code: String, type: Int): UserInfoResponse

    /**
     * Both mobile and token are nullable here, unlike modifyNickname, which needs a non-null login
     * token.
     */
    suspend fun checkToken(
        mobile: String?,
        token: String?,
    ): BaseProfileResponse

    suspend fun getBasicInfo(userId: String?): BasicInfoResponse

    suspend fun getUserInfo(
        userId: String,
        logintoken: String?
    ): UserInfoResponse


    /**
     * price is a Double; the roundToTwoDecimals extension can trim it to two places before it is
     * sent.
     */
    suspend fun getOrderEncryptionParameters(
        payType: Int,
        price: Double,
        packageId: Int
    ): PayPackResponse

    /**
     * Extra fields travel as an untyped map beside the avatar, which arrives as a prebuilt
     * RequestBody whose media type the caller chooses.
     */
    suspend fun modifyAvatar(map: Map<String, Any>, avatar: RequestBody): AvatarResponse

    suspend fun getServerTime(): TimeResponse

    suspend fun getGoogleProductInfo(
        @Field("orderprice") orderPrice: Float,
        @Field("productid") productId: Int,
        @Field("packageid") packageId: Int,
        @Field("softname") softName: String,
        @Field("softversion") softVersion: String,
        @Field("language") language: String
    ): GoogleProductInfoResponse

    suspend fun googleInAppBilling(
        googleOrderId: String,
        purchaseToken: String,
        productId: String,
        packageId: Int,
        orderPrice: String,
        currencyUnit: String
    ): GoogleInAppBillingResponse

    suspend fun qqLogin(
        openId: String,
        accessToken: String,
        nickname: String
    ): UserInfoResponse


    suspend fun googleLogin(
        openId: String,
        type: Int
    ): UserInfoResponse


    suspend fun modifyBasicInfo(
        userId: String,
        key: String,
        value: String
    ):BaseProfileResponse


    suspend fun getWeChatAppId(): WeChatAppIdResponse


    suspend fun modifyNickname(
        userId: String,
        logintoken: String,
        nickname: String
    ): BaseProfileResponse

    /**
     * Takes the same order fields as getGoogleProductInfo, but passes every one, price and ids
     * included, as a String.
     */
    suspend fun payAppOrder(
        orderPrice: String,
        productId: String,
        packageId: String,
        softName: String,
        softVersion: String,
        language: String
    ): PayAppOrderResponse

    /**
     * userId may be null while logintoken may not; the order is identified by an Int code.
     */
    suspend fun checkOrderState(
        userId: String?,
        logintoken: String,
        orderCode: Int
    ): BaseProfileResponse
}
