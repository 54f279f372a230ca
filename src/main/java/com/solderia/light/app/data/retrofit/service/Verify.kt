/*
 * Limits verification-code scene parameters to the four listed strings. Lint checks this only at
 * compile time, and no runtime check is made.
 */
package com.solderia.light.app.data.retrofit.service

import androidx.annotation.StringDef

/**
 * 校验码场景值
 */
@StringDef(
    Verify.REGISTER,
    Verify.FORGET_PWD,
    Verify.QUICK_LOGIN,
    Verify.BIND_ACCOUNT
)
@Retention(AnnotationRetention.SOURCE)
annotation class Verify {

    companion object{
        const val REGISTER = "register" //注册时获取验证码
        const val FORGET_PWD = "forgetpwd" //重设密码时获取验证码
        const val QUICK_LOGIN = "quicklogin" //快速登录时获取验证码
        const val BIND_ACCOUNT = "bindaccount" //绑定/换绑手机号时获取验证码
    }
}
