/*
 * Two Int flags, 0 and 1, grouped under a SOURCE-retention annotation.
 */
package com.hd.loginlib.data.model

@Retention(AnnotationRetention.SOURCE)
annotation class LoginShowVip {
    companion object {
        /**
         * 不显示
         */
        const val DEFAULT = 0

        /**
         * 显示
         */
        const val SHOW = 1
    }
}
