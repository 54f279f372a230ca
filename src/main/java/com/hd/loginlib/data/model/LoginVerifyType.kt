/*
 * String constants for verification-code purposes, grouped under a SOURCE-retention annotation;
 * each value is a lowercase literal.
 */
package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:验证码业务
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LoginVerifyType {
    companion object {
        //快捷登录
        const val QUICK_LOGIN = "quicklogin"

        //注册
        const val REGISTER = "register"

        //找回密码
        const val FORGET_PWD = "forgetpwd"

        //绑定账号和邮箱
        const val BIND_ACCOUNT = "bindaccount"
    }
}
