/*
 * Two Int constants, 0 and 1, grouped under a SOURCE-retention annotation that never reaches
 * compiled code.
 */
package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:登录账号类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class LoginAccountType {
    companion object {
        /**
         * 国内版
         */
        const val DEFAULT = 0

        /**
         * 国外版
         */
        const val FOREIGN = 1
    }
}
