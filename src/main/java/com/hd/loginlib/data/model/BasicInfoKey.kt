/*
 * String key constants for basic profile fields, under a SOURCE-retention annotation.
 */
package com.hd.loginlib.data.model

@Retention(AnnotationRetention.SOURCE)
annotation class BasicInfoKey {
    companion object {
        const val GENDER = "gender"
        const val ADDRESS = "address"
        const val AUTO_GRAPH = "autograph"
        const val BIRTHDAY = "birthday"
    }
}
