/*
 * Declares a source-only annotation whose companion holds two integer ids, MONTH and YEAR.
 */
package com.hd.loginlib.data.model

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class PkgId {
    companion object {
        const val MONTH = 690
        const val YEAR = 689
    }
}
