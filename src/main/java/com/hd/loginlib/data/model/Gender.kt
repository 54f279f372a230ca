package com.hd.loginlib.data.model

/**
 * <br></br>
 * Description:性别
 */
@Retention(AnnotationRetention.SOURCE)
annotation class Gender {
    /**
     * Values start at 1, so 0 matches none of them.
     */
    companion object {
        const val MALE = 1 //男
        const val FEMALE = 2 //女
        const val SECRECY = 3 //保密
    }
}
