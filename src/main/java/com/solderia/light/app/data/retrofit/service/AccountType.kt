/*
 * Lint-checked set of allowed Int account values; SOURCE retention keeps it out of compiled
 * classes.
 */
package com.solderia.light.app.data.retrofit.service

import androidx.annotation.IntDef

@IntDef(
    AccountType.DEFAULT,
    AccountType.FOREIGN
)
@Retention(AnnotationRetention.SOURCE)
annotation class AccountType{
    companion object{
        const val DEFAULT = 0
        const val FOREIGN = 1
    }
}
