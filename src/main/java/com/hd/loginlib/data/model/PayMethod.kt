/*
 * String constants that name payment channels, grouped under a SOURCE-retention annotation. Only
 * the string values reach runtime, so any comparison must use these exact lowercase literals.
 */
package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:支付方式
 */
@Retention(AnnotationRetention.SOURCE)
annotation class PayMethod {
    companion object {

        /**
         * 支付宝
         */
        const val A_LI = "alipay"

        /**
         * 微信支付
         */
        const val WE_CHAT = "weixinpay"

        /**
         * 微信小程序
         */
        const val WE_CHAT_MINI = "weixinpaymini"

        /**
         * 苹果支付
         */
        const val IOS = "payios"

        /**
         * 百度小程序
         */
        const val BAIDU_MINI = "baidupaymini"

        /**
         * 二维码渠道
         */
        const val QR_CODE = "paymerge"
    }
}
