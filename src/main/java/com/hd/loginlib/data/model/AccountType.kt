/*
 * Lists account kinds as Int constants 1 to 6; SOURCE retention keeps the annotation out of
 * compiled classes.
 */
package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:账号类型
 */
@Retention(AnnotationRetention.SOURCE)
annotation class AccountType {
    companion object {
        const val MOBILE = 1
        const val EMAIL = 2
        const val WE_CHAT = 3
        const val QQ = 4
        const val D_CODE = 5
        const val BAI_DU = 6
    }
}
