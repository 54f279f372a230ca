/*
 * Maps server error codes from the SMS-code request and from login verification to user-facing
 * messages. Any unlisted code gets a generic fallback for its step, and the image-code failure
 * text is fixed.
 */
package com.hd.loginlib.utils

/**
 * 登录模块错误信息统一管理
 */
object LoginErrorMessages {
    
    /**
     * 获取短信验证码请求失败的错误信息
     * @param code 错误码
     * @return 错误提示信息
     */
    fun getSmsRequestErrorMessage(code: Int): String {
        return when (code) {
            10060 -> "短信验证码发送失败"
            10061 -> "您请求短信验证码的次数过于频繁，请稍后重试"
            18006 -> "图片验证码错误"
            19001 -> "图片验证码错误或已超时"
            else -> "获取短信验证码失败"
        }
    }
    
    /**
     * 获取登录验证失败的错误信息
     * @param code 错误码
     * @return 错误提示信息
     */
    fun getVerifyErrorMessage(code: Int): String {
        // Codes 18542 and 19004 map to the same text here.
        return when (code) {
            18018 -> "图片验证码错误或超时"
            18019 -> "短信验证码错误错误或超时"
            18542 -> "短信验证码或图片验证码错误或超时"
            19313 -> "短信验证码错误或超时"
            19004 -> "短信验证码或图片验证码错误或超时"
            else -> "登录失败"
        }
    }
    
    /**
     * 获取图片验证码获取失败的错误信息
     * @return 错误提示信息
     */
    fun getImageCodeFailedMessage(): String {
        return "获取图片验证码失败"
    }
}
