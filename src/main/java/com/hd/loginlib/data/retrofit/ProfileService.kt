/*
 * Declares the HTTP endpoints of the profile, login and payment server for Retrofit, which
 * generates the implementation from the annotations. Every call is a suspend function that returns
 * a parsed response object. All but two are form-encoded POSTs whose @Field names are the exact
 * wire names, whatever the Kotlin parameter names are. getServerTime is a plain GET, and
 * modifyAvatar posts a raw byte body with its metadata in the query string. Paths without a
 * leading slash resolve relative to the base URL's path and those with one against its host root,
 * so the two forms match only when the base URL has no path segment.
 */
package com.hd.loginlib.data.retrofit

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

import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ProfileService {

    /**
     * Posts account and usertoken as form fields. Both are nullable, and Retrofit leaves out a
     * field whose value is null instead of sending an empty string, so the server may receive
     * neither.
     */
    @FormUrlEncoded
    @POST("api/v4/checktoken")
    suspend fun checkToken(
        @Field("account") account: String?,
        @Field("usertoken") userToken: String?
    ): BaseProfileResponse

    @POST("/api/v4/getappid")
    @FormUrlEncoded
    suspend fun getWxAppId(@Field("deviceos") deviceOs: String): WeChatAppIdResponse

    /**
     * 快速登录获取验证码
     * @param imgCode
     * @param account
     * @param verifyType
     */
    @FormUrlEncoded
    @POST("/api/v4/smsverify")
    suspend fun getSmsCode(
        @Field("verifytype") verifyType: String,
        @Field("imgcode") imgCode: String,
        @Field("account") account: String
    ): BaseProfileResponse

    /**
     * 获取用户信息
     * @param account 账号
     * @param userToken 用户token
     */
    @FormUrlEncoded
    @POST("/api/v4/memprofile")
    suspend fun getUserInfo(
        @Field("account") account: String,
        @Field("usertoken") userToken: String?
    ): UserInfoResponse

    /**
     * 获取图形验证码
     * @param width
     * @param height
     * @param length
     * @param fontSize
     */
    @FormUrlEncoded
    @POST("/api/v4/imgverify")
    suspend fun getImageCode(
        @Field("width") width: Int,
        @Field("height") height: Int,
        @Field("length") length: Int,
        @Field("fontsize") fontSize: Int
    ): BaseProfileResponse

    /**
     *  快速登陆
     * @param account
     * @param imgCode
     * @param smsCode
     * @param accountType
     * @param vipRemind
     */
    @FormUrlEncoded
    @POST("/api/v4/loginquick")
    suspend fun quickLogin(
        @Field("account") account: String,
        @Field("imgcode") imgCode: String,
        @Field("smscode") smsCode: String,
        @Field("accounttype") accountType: Int,
        @Field("showvip") vipRemind: Int
    ): UserInfoResponse

    /**
     * 获取支付参数
     * @param productInfoId
     * @param orderPrice
     * @param packId
     */
    @FormUrlEncoded
    @POST("/api/v4/payorderparm")
    suspend fun getOrderEncryptionParameters(
        @Field("productid") productInfoId: Int,
        @Field("orderprice") orderPrice: Double,
        @Field("packageid") packId: Int
    ): PayPackResponse

    /**
     * 检查订单状态
     * @param account
     * @param orderNo
     * @param packId
     */
    @FormUrlEncoded
    @POST("/api/v4/payorderstate")
    suspend fun checkOrderState(
        @Field("account") account: String?,
        @Field("orderno") orderNo: String,
        @Field("packageid") packId: Int
    ): BaseProfileResponse

    /**
     * The Kotlin parameter information is sent under the field name applereceipt, so callers must
     * pass the receipt in that fifth position; environment is sent as decimal integer text.
     */
    @FormUrlEncoded
    @POST("/api/v4/paygoogleinner")
    suspend fun googleInAppBilling(
        @Field("account") account: String,
        @Field("productinfo") productInfo: String,
        @Field("tradeno") tradeNo: String,
        @Field("environment") environment: Int,
        @Field("applereceipt") information: String,
        @Field("signature") signature: String
    ): GoogleInAppBillingResponse

    /**
     * Six String form fields come in a fixed order. Because they all share one type, the compiler
     * cannot catch an argument passed in the wrong position, which would send its value under
     * another field's name.
     */
    @FormUrlEncoded
    @POST("/api/v4/payapporder")
    suspend fun payAppOrder(
        @Field("softname") softName: String,
        @Field("softversion") softVersion: String,
        @Field("account") account: String,
        @Field("orderpackinfo") orderPackInfo: String,
        @Field("paymethod") payMethod: String,
        @Field("orderno") orderNo: String
    ): PayAppOrderResponse

    /**
     * 获取谷歌商品信息
     * @param orderPrice
     * @param productId
     * @param packageId
     * @param softName
     * @param softVersion
     * @param language
     */
    @FormUrlEncoded
    @POST("/api/v4/PaySubscribeParm")
    suspend fun getGoogleProductInfo(
        @Field("orderprice") orderPrice: Float,
        @Field("productid") productId: Int,
        @Field("packageid") packageId: Int,
        @Field("softname") softName: String,
        @Field("softversion") softVersion: String,
        @Field("language") language: String
    ): GoogleProductInfoResponse


    /**
     * 一键登陆
     * @param accessToken
     * @param showVip
     */
    @POST("/api/v4/loginaccelerate")
    @FormUrlEncoded
    suspend fun oneKeyLogin(
        @Field("accesstoken") accessToken: String,
        @Field("showvip") showVip: Int
    ): UserInfoResponse

    /**
     * google登录
     * @param accessToken
     * @param showVip
     */
    @FormUrlEncoded
    @POST("/api/v4/loginappgoogle")
    suspend fun googleLogin(
        @Field("accesstoken") accessToken: String,
        @Field("showvip") showVip: Int
    ): UserInfoResponse

    /**
     * qq登陆
     * @param openId
     * @param nickname
     * @param headPortrait
     */
    @POST("api/v4/loginappqq")
    @FormUrlEncoded
    suspend fun qqLogin(
        @Field("openid") openId: String,
        @Field("nickname") nickname: String,
        @Field("headportrait") headPortrait: String
    ): UserInfoResponse

    /**
     * 微信登陆
     * @param weChatCode
     * @param showVip
     */
    @POST("/api/v4/loginappwechat")
    @FormUrlEncoded
    suspend fun weChatLogin(
        @Field("wechatcode") weChatCode: String,
        @Field("showvip") showVip: Int
    ): UserInfoResponse

    /**
     * 修改昵称
     * @param account 账号
     * @param userToken 用户token
     * @param nickname 昵称
     */
    @POST("api/v4/changenick")
    @FormUrlEncoded
    suspend fun modifyNickname(
        @Field("account") account: String,
        @Field("usertoken") userToken: String,
        @Field("nickname") nickname: String
    ): BaseProfileResponse

    @GET("/api/v4/getutctime")
    suspend fun getServerTime(): TimeResponse

    /**
     * 修改头像
     * @param map
     * @param body
     */
    @POST("api/v4/changephoto")
    @Headers("Content-Type: application/octet-stream")
    suspend fun modifyAvatar(
        @QueryMap map: Map<String, @JvmSuppressWildcards Any>,
        @Body body: RequestBody
    ): AvatarResponse

    /**
     * 获取用户基本信息
     * @param userToken
     */
    @FormUrlEncoded
    @POST("api/v4/membasicinfo")
    suspend fun getBasicInfo(@Field("usertoken") userToken: String?): BasicInfoResponse

    /**
     * 修改用户基本信息
     * @param userToken
     * @param infoTitle
     * @param infoValue
     */
    @FormUrlEncoded
    @POST("api/v4/changebasicinfo")
    suspend fun modifyBasicInfo(
        @Field("usertoken") userToken: String,
        @Field("infotitle") infoTitle: String,
        @Field("infovalue") infoValue: String
    ): BaseProfileResponse
}
