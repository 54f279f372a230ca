/*
 * Keeps process-wide app settings in one mutable singleton; every field starts empty, zero or
 * false, so callers must assign them before reading.
 */
package com.hd.loginlib.data

import androidx.annotation.DrawableRes

object ProfileConfig {

    /**
     * 请求地址
     */
    var baseUrl = ""

    /**
     * app名
     */
    var softwareName = ""

    /**
     * app版本
     */
    var softwareVersion = ""

    /**
     * 渠道号
     */
    var productId = 0

    @DrawableRes
    var logo = 0

    var weChatAppId = ""

    /**
     * The getter is renamed for the JVM so it does not clash with the isGoogleChanel() function
     * below.
     */
    @get:JvmName("googleChanel")
    var isGoogleChanel = false

    fun isGoogleChanel() = isGoogleChanel

    var oneKeyLoginKey = ""
    var qqKey = ""


    var googleWebClientToken = ""

    /**
     * 用户协议
     */
    var userAgreementUrl = ""

    /**
     * 隐私协议
     */
    var privacyAgreement = ""

    var deviceId = ""

    var productInfo = ""

}
